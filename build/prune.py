#!/usr/bin/env python3
"""Rewrites build/not-yet-built.txt: the sources of src/main/java that do not compile yet, found by compiling
the rest again and again and leaving out each file javac reports, until what is left compiles.
Needs one `mvn generate-sources` first. Usage: build/prune.py"""
import os, re, subprocess, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
def listed(p):
    return {l.strip() for l in open(p) if l.strip() and not l.startswith('#')} if os.path.exists(p) else set()
left_out = listed('build/left-out.txt')
src = 'src/main/java/'
files = set()
for d, _, fs in os.walk(src):
    files |= {os.path.join(d, f)[len(src):] for f in fs if f.endswith('.java')}
files -= left_out
extra = [os.path.join(d, f) for top in ('stubs/java', 'target/generated-sources/r') for d, _, fs in os.walk(top) for f in fs if f.endswith('.java')]
cp = open('target/classpath.txt').read().strip() + ':' + root + '/target/classes'
included = set(files)
while True:
    with tempfile.TemporaryDirectory() as out:
        with open(out + '/files', 'w') as f:
            f.write('\n'.join([src + x for x in sorted(included)] + extra))
        r = subprocess.run(['javac', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000', '-d', out + '/c',
                            '-cp', cp, '@' + out + '/files'], capture_output=True, text=True)
    bad = {m[len(src):] for m in re.findall(r'^(\S+\.java):\d+: error:', r.stdout + r.stderr, re.M) if m.startswith(src)}
    other = [m for m in re.findall(r'^(\S+\.java):\d+: error:', r.stdout + r.stderr, re.M) if not m.startswith(src)]
    if other:
        raise SystemExit('errors outside src/main/java: ' + ', '.join(sorted(set(other))[:10]))
    if not bad:
        if r.returncode:
            raise SystemExit(r.stdout + r.stderr)
        break
    included -= bad
    print(len(included), 'compile so far')
with open('build/not-yet-built.txt', 'w') as f:
    f.write('# Sources of src/main/java not in the build yet (they do not compile yet); build/prune.py rewrites it.\n')
    f.write('\n'.join(sorted(files - included)) + '\n')
print(len(included), 'in the build,', len(files - included), 'not yet')
