#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every AAR in target/aar/.
# 1) each AAR's classes.jar -> target/classes (on the compile and test class paths)
# 2) R.java for the app, the stand-ins' ids and every library with resources -> target/r (a source root)
# 3) the binary resource APK that Robolectric loads -> target/app.ap_
set -e
cd target
mkdir -p classes r
S= P=
for a in aar/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then S="$S -S $d/res"; fi
  if [ -s $d/R.txt ]; then P="$P:$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' $d/AndroidManifest.xml)"; fi
done
# aapt v1 reads neither <id name=".."/> nor a format on an android: attr (both written by newer tools)
find aar -path '*/res/values*' -name '*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages com.google.android.libraries.places$P -J r -F app.ap_
