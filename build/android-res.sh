#!/usr/bin/env bash
# 用 Debian 的 aapt 生成 R（应用、库和各 AAR 的包），把 AAR 的类解到 target/classes，
# 并写出 Robolectric 读取的 test_config.properties。由 pom.xml 在 generate-sources 阶段调用。
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/generated-sources/r $t/android $t/classes $t/test-classes/com/android/tools
res=()
pkgs=com.prilatec.libs
for aar in $t/dependency/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$pkgs" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/android/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/android/app.ap_
android_custom_package=com.prilatec.linkgame
PROPS
