#!/bin/bash
# Run by Maven: unpacks target/aar into classes, declares their R.txt as empty values, builds app.apk and r/.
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
