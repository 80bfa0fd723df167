#!/usr/bin/env python3
"""Lists the staged Java files whose superclass or interfaces name a class that exists nowhere (not in
the staged sources, target/classes or a jar of the class path). kotlinc can't check Java sources, and
its back end crashes on a Kotlin data class that holds such a Java type, so fixpoint.py drops these
files before the build. Usage: java_supertypes.py STAGED_DIR CLASSPATH_FILE"""
import os, re, shutil, subprocess, sys, zipfile

staged, cpfile = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
known = set()
for entry in open(cpfile).read().strip().split(':') + [os.path.join(root, 'target', 'classes')]:
    if entry.endswith('.jar') and os.path.isfile(entry):
        with zipfile.ZipFile(entry) as z:
            for n in z.namelist():
                if n.endswith('.class'): known.add(n[:-6].replace('/', '.').replace('$', '.'))
    elif os.path.isdir(entry):
        for d, _, fs in os.walk(entry):
            for f in fs:
                if f.endswith('.class'):
                    known.add(os.path.relpath(os.path.join(d, f[:-6]), entry).replace('/', '.').replace('$', '.'))
# the JDK's public classes (java.*, javax.*)
jdk = subprocess.run(['jimage', 'list', os.path.join(os.path.dirname(os.path.dirname(os.path.realpath(
    shutil.which('javac')))), 'lib', 'modules')], capture_output=True, text=True).stdout
for line in jdk.splitlines():
    line = line.strip()
    if line.endswith('.class') and line.startswith(('java/', 'javax/')):
        known.add(line[:-6].replace('/', '.').replace('$', '.'))
sources = {}
for d, _, fs in os.walk(staged, followlinks=True):
    for f in fs:
        if f.endswith('.java') or f.endswith('.kt'):
            rel = os.path.relpath(os.path.join(d, f), staged)
            text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            text = re.sub(r"/\*.*?\*/|//[^\n]*", "", text, flags=re.S)  # comments name no classes
            pkg = (re.search(r'^\s*package\s+([\w.]+)', text, re.M) or [None, ''])[1]
            sources[rel] = (pkg, text)
            for m in re.finditer(r'\b(?:class|interface|enum|object|@interface)\s+(\w+)', text):
                known.add((pkg + '.' if pkg else '') + m.group(1))
def resolves(name, pkg, imports, wild):
    head = name.split('.')[0]
    if name in known or 'java.lang.' + head in known or name.startswith('java.'): return True
    for imp in imports:
        if imp.split('.')[-1] == head:
            return imp.startswith(('java.', 'javax.')) or imp + name[len(head):] in known or imp in known
    if (pkg + '.' + name) in known or (pkg + '.' + head) in known: return True  # a nested type of a class beside it
    return any((w + '.' + name) in known for w in wild)
for rel, (pkg, text) in sorted(sources.items()):
    if not rel.endswith('.java'): continue
    imports = re.findall(r'^\s*import\s+([\w.]+)\s*;', text, re.M)
    wild = [w for w in re.findall(r'^\s*import\s+([\w.]+)\.\*\s*;', text, re.M)]
    code = re.sub(r'/\*.*?\*/|//[^\n]*', ' ', text, flags=re.S)  # a comment's "class that implements ..." is no declaration
    m = re.search(r'\b(?:class|interface|enum)\s+\w+(?:<[^{]*?>)?\s*((?:extends|implements)[^{]*)\{', code)
    if not m: continue
    clause = re.sub(r'<[^<>]*(?:<[^<>]*>[^<>]*)*>', '', m.group(1))
    names = re.findall(r'[A-Za-z_][\w.]*', clause.replace('extends', ' ').replace('implements', ' '))
    if any(not resolves(n, pkg, imports, wild) for n in names):
        print(rel)
