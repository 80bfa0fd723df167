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
    lines = open(LIST).read().splitlines()
    return [l for l in lines if l.strip() and not l.startswith('#')], [l for l in lines if l.startswith('#')]

def write_list(files, comments):
    with open(LIST, 'w') as f:
        for c in comments: f.write(c + '\n')
        for p in sorted(set(files)): f.write(p + '\n')

def main():
    files, comments = read_list()
    args = sys.argv[1:]
    if '--all' in args:
        files = [f for f in files if re.search(r'\.\d+\.(java|kt)$', f) or f.startswith('#')]
    else:
        files = [f for f in files if f not in set(args)]
    excluded = set(files)
    for it in range(1, 100):
        write_list(excluded, comments)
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
