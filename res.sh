#!/bin/bash
# Build step: unpacks the AARs; Debian's aapt makes R and the resource apk.
set -e
cd target
mkdir -p classes gen r
res="-S ../src/main/res"; packages=""
for aar in aar/*.aar; do
  dir=gen/$(basename $aar .aar); rm -rf $dir; unzip -qo $aar -d $dir
  [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d classes
  [ ! -d $dir/res ] || res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' gen/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J r -F resources.ap_
