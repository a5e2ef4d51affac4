#!/bin/bash
# Run by Maven after the AARs are copied to target/aar: unpacks their classes into target/classes, declares their
# resources (R.txt) as empty values, and has aapt build target/app.apk and the libraries' R sources in target/r.
set -e
cd target
rm -rf r lib-res packages rtxt && mkdir -p classes r lib-res/values
for aar in aar/*.aar; do
    unzip -p "$aar" classes.jar > lib.jar && unzip -qo lib.jar -d classes
    unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2 >> packages
    unzip -p "$aar" R.txt 2>/dev/null | sed '$a\' >> rtxt
done
{
    echo '<resources>'
    grep -v styleable rtxt | awk '{print "<item type=\"" $2 "\" name=\"" $3 "\">@null</item>"}' | sort -u
    echo '</resources>'
} > lib-res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S lib-res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk \
    --custom-package androidx.core --extra-packages "$(sort -u packages | paste -sd:)"
