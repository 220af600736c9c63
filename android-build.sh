#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that maven-dependency-plugin copied to target/aar,
# makes every R class and target/resources.ap_ in one aapt run, and makes the backend stand-in's
# TLS key (see stubs/backend/BackendServer.java).
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=()
packages=
for aar in $t/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  # androidx AARs come only with the tests (Robolectric's); the rest belong to the app.
  case $(basename "$aar") in
    androidx.*) out=$t/test-classes ;;
    *) out=$t/classes
       if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
       packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1) ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # unzip returns 11 for a classes.jar with nothing to extract, as support-v4's is.
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "${packages#:}"
rm -f $t/backend.p12
keytool -genkeypair -keystore $t/backend.p12 -storetype PKCS12 -storepass backend -alias backend \
  -keyalg RSA -validity 30 -dname CN=app-backend.example -ext SAN=dns:app-backend.example 2>/dev/null
