#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each one that dependency:copy-dependencies left in
# target/aars, put its classes beside the app's, and let aapt make R and the resource apk
# that Robolectric reads. $1 is the build folder (target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r

support=() androidx=() packages=()
for aar in $(cd $t/aars && find . -name '*.aar' | sed 's|^\./||' | sort); do
    dir=$t/aar/${aar%.aar}
    mkdir -p "$dir" && unzip -qo "$t/aars/$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
    rm -f $t/classes/module-info.class
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        case $aar in androidx/*) androidx+=("$dir/res") ;; *) support+=("$dir/res") ;; esac
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# appcompat-v7 and AndroidX both define some enum/flag attrs; aapt refuses the second definition,
# so the AndroidX copies keep only a reference to the first.
python3 - "${#support[@]}" "${support[@]}" "${androidx[@]}" <<'EOF'
import glob, re, sys
n = int(sys.argv[1]); support, androidx = sys.argv[2:2 + n], sys.argv[2 + n:]
attr = re.compile(r'<attr\b[^>/]*\bname="([^"]+)"[^>/]*>(?:(?!</attr>).)*?<(?:enum|flag)\b.*?</attr>', re.S)
seen = set()
for res in support:
    for f in glob.glob(res + '/values*/*.xml'):
        seen.update(m.group(1) for m in attr.finditer(open(f, encoding='utf-8').read()))
for res in androidx:
    for f in glob.glob(res + '/values*/*.xml'):
        text = open(f, encoding='utf-8').read()
        new = attr.sub(lambda m: '<attr name="%s"/>' % m.group(1) if m.group(1) in seen else m.group(0), text)
        seen.update(m.group(1) for m in attr.finditer(text))
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
EOF

args=()
for res in src/main/res "${support[@]}" "${androidx[@]}"; do args+=(-S "$res"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.brivofen.eventmanagement
EOF
# The app writes its own Manifest.permission class.
rm -f $t/generated-sources/r/com/brivofen/eventmanagement/Manifest.java
