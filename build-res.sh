#!/usr/bin/env bash
# Puts the AAR dependencies on the class path and builds R and the resource APK with Debian's aapt.
# Run by Maven (exec-maven-plugin) in generate-sources, after copy-dependencies in initialize.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=target
rm -rf "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/aapt" "$t/aar/ids/values"
res=()
pkgs=()
for f in "$t"/aars/all/*.aar; do
    n=$(basename "$f" .aar)
    d="$t/aar/$n"
    mkdir -p "$d"
    (cd "$d" && jar xf "$root/$f")
    out="$t/classes"
    [ -e "$t/aars/main/$n.aar" ] || out="$t/test-classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$out" && jar xf "$root/$j")
    done
    [ -e "$t/aars/main/$n.aar" ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
        find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
        find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
            s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
            s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
            s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
            s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
        ' {} +
        res+=(-S "$d/res")
    fi
done
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res "$t"/aar/*/res 2>/dev/null | sed 's/@+id\///' | sort -u \
        | sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$t/aar/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -S "$t/aar/ids" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_custom_package=com.fenteza.android.ticketsChalkidiki
PROPS
