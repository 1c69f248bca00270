#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar: their classes go to target/classes,
# and their resources are linked with the app's by aapt, which writes every R class and target/resources.ap_.
set -e
cd "$(dirname "$0")/target/aar"
S=() P=()
for a in *.aar; do
  n=${a%.aar}
  rm -rf "$n" && unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$n" || true
  unzip -qo "$n/classes.jar" -x 'META-INF/*' -d ../classes
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml")")
  [ -d "$n/res" ] && S+=(-S "aar/$n/res")
done
# this aapt predates <id> tags and the API 31 attribute lStar
sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d' */res/values/values.xml
cd .. && mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${P[*]}")" -J generated-sources/r \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" \
  --rename-manifest-package app.shop -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
