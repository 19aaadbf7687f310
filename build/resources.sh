#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts the AARs' classes where javac and surefire see them,
# copies the sources that are in the build (src/main/java less build/not-yet-built.txt) to included-src,
# and compiles the resources and assets (with pdf.js) with aapt into R.java and the resource apk that Robolectric loads.
set -euo pipefail
target=$(mkdir -p "$1" && cd "$1" && pwd); framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-res" "$target/generated-sources/r" "$target/included-src"

res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$target/classes" -x "META-INF/*" || true; }
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cat "$root/build/not-yet-built.txt" "$root/build/left-out.txt" | sed '/^#/d;/^$/d;s#^#./#' > "$target/not-yet-built.tar"
rm -rf "$target/included-src"; mkdir -p "$target/included-src"
(cd "$root/src/main/java" && tar cf - --exclude-from="$target/not-yet-built.tar" .) | (cd "$target/included-src" && tar xpf -)

# The packed assets: src/main/assets plus pdf.js (Debian's libjs-pdf) under pdfjs/build, which pdfjs/web/viewer.html loads.
pdfjs=/usr/share/javascript/pdf/build
rm -rf "$target/assets"; cp -r "$root/src/main/assets" "$target/assets"
mkdir -p "$target/assets/pdfjs/build"; cp "$pdfjs/pdf.js" "$pdfjs/pdf.worker.js" "$target/assets/pdfjs/build/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$target/assets" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$extra:com.belvitix.lib.common:com.belvitix.lib.res" \
  -F "$target/resources.ap_"
