#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, and the
# app's res is compiled with theirs by Debian's aapt into R.java and target/resources.ap_, which
# Robolectric finds through com/android/tools/test_config.properties.
set -e
cd target
rm -rf aar-x
mkdir -p aar-x classes/com/android/tools generated-sources/r
res="" pkgs=""
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 refuses a format on an attr that android: already defines.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.cardview.R is kept in src/main/java with fixed ids.
    if [ "$p" != androidx.cardview ]; then pkgs="$pkgs:$p"; fi
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.elratix.www.agamart\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$(pwd)/resources.ap_" > classes/com/android/tools/test_config.properties
