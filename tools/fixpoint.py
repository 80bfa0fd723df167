#!/usr/bin/env python3
"""Finds the files that compile: builds what excluded-sources.txt leaves in, adds each file that fails
to the list, and repeats until the build passes. Optional arguments are files (relative to
src/main/java) to take off the list first; `--all` starts from the whole tree."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'excluded-sources.txt')
STAGED = os.path.join(ROOT, 'target', 'staged-src') + '/'
ERR = re.compile(r'(?:\[ERROR\]|e:)\s+(?:file://)?' + re.escape(STAGED) + r'([^:\s]+\.(?:kt|java))[:\s]')
CRASH = re.compile(r'While analysing ' + re.escape(STAGED) + r'([^:\s]+\.(?:kt|java))')

def read_list():
    """The files that do not compile yet, and the block between '# kept out' and '# end kept out'
    (files left out for good, with their reasons), which is kept as it stands."""
    text = open(LIST).read()
    m = re.search(r'^# kept out.*?^# end kept out[^\n]*\n', text, re.S | re.M)
    kept = m.group(0) if m else '# kept out (a second copy of a class, or what cannot be made to compile: why)\n# end kept out\n'
    rest = text.replace(kept, '') if m else text
    return [l for l in rest.splitlines() if l.strip() and not l.startswith('#')], kept

def write_list(files, kept):
    with open(LIST, 'w') as f:
        f.write(kept)
        for p in sorted(set(files)): f.write(p + '\n')

def main():
    files, kept = read_list()
    args = sys.argv[1:]
    if '--all' in args:
        files = [f for f in files if re.search(r'\.\d+\.(java|kt)$', f)]
    else:
        files = [f for f in files if f not in set(args)]
    excluded = set(files)
    cp = os.path.join(ROOT, 'target', 'cp.txt')
    if not os.path.exists(cp):
        subprocess.run(['mvn', '-o', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                        '-Dmdep.outputFile=' + cp], cwd=ROOT, check=True, capture_output=True)
    for it in range(1, 100):
        while True:  # Java files whose supertypes exist nowhere first: kotlinc can't judge them
            write_list(excluded, kept)
            subprocess.run(['bash', 'tools/stage-sources.sh'], cwd=ROOT, check=True, capture_output=True)
            bad = set(subprocess.run(['python3', 'tools/java_supertypes.py', STAGED, cp], cwd=ROOT,
                                     check=True, capture_output=True, text=True).stdout.split())
            if not bad: break
            excluded |= bad
            print(f'iteration {it}: {len(bad)} Java files with unknown supertypes excluded', flush=True)
        out = subprocess.run(['mvn', '-o', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True)
        log = re.sub(r'\x1b\[[0-9;]*m', '', out.stdout + out.stderr)
        open(os.path.join(ROOT, 'target', 'fixpoint.log'), 'w').write(log)
        bad = set(ERR.findall(log)) | set(CRASH.findall(log))
        if out.returncode == 0:
            print(f'iteration {it}: build passes; {len(excluded)} files excluded'); return
        if not bad:
            print('build fails without a file to blame; see target/fixpoint.log'); sys.exit(1)
        excluded |= bad
        print(f'iteration {it}: {len(bad)} failing files excluded, {len(excluded)} in all', flush=True)

main()
