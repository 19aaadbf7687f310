#!/usr/bin/env bash
# Developer check: compiles every source of src/main/java (with stubs/java and the generated R) whatever
# build/not-yet-built.txt says, and writes javac's errors to the log named by $1 (default target/javac-all.log).
# Needs one `mvn generate-sources` first (AAR classes, R.java). Prints the error count.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
log=${1:-target/javac-all.log}; out=$(mktemp -d)
[ -f target/classpath.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
find src/main/java stubs/java target/generated-sources/r -name '*.java' > "$out/files"
grep -v -F -f <(sed '/^#/d;/^$/d;s#^#src/main/java/#' build/left-out.txt 2>/dev/null; echo '//never//') "$out/files" > "$out/files2"
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -d "$out/classes" \
  -cp "$(cat target/classpath.txt):$root/target/classes" @"$out/files2" > "$log" 2>&1
grep -c 'error:' "$log"; rm -rf "$out"
