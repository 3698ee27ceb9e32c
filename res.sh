#!/bin/bash
# Build step: unpacks the AARs (their classes into target/classes) and has Debian's aapt make R and the resource apk.
set -e
cd target
mkdir -p classes gen r
res="-S ../src/main/res"; packages=""
for aar in aar/*.aar; do
  dir=gen/$(basename "$aar" .aar); rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' {} +
    res="$res -S $dir/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml $res -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -m -J r -F resources.ap_
