#!/usr/bin/env bash
# Developer check for work in a shared tree: copies the working tree (less target/ and .git) to /tmp/try-$1, leaves
# out there what does not compile (build/prune.py), and runs the tests matching $2 (surefire's -Dtest) with Maven.
# Several people can run it at once, each with their own name (and their own MockServer port). Usage: build/try.sh NAME 'StartTest,Fund*Test', then any further Maven options
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); dir=/tmp/try-$1
port=$((20000 + $(printf %s "$1" | cksum | cut -d' ' -f1) % 20000)); shift
mkdir -p "$dir"
(cd "$root" && tar cf - --exclude=./target --exclude=./.git .) | (cd "$dir" && rm -rf src stubs build && tar xf -)
cd "$dir"
mvn -B -q -o generate-sources > build.log 2>&1 || { tail -30 build.log; exit 1; }
[ -f target/classpath.txt ] || mvn -q -B -o dependency:build-classpath -Dmdep.outputFile=target/classpath.txt > /dev/null
python3 build/prune.py | tail -1
grep -v '^#' build/not-yet-built.txt | sed 's/^/not built: /' | head -20
mvn -B -o test -Dtest="$1" -Dsurefire.failIfNoSpecifiedTests=false -Dmockserver.port=$port "${@:2}" > test.log 2>&1 && ok=0 || ok=1
grep -E '<<<|Tests run: [0-9]+, Failures: [0-9]+, Errors: [0-9]+, Skipped: [0-9]+$|^\[ERROR\]   ' test.log | head -40
echo "full log: $dir/test.log; reports: $dir/target/surefire-reports"
exit $ok
