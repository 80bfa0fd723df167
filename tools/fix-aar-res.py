#!/usr/bin/env python3
"""Copies an AAR's res/ folder, rewriting what Debian's aapt (API 29) can't read: <id name=".."/> and
other short value tags, attributes newer than API 29 (android:lStar ...), format= on android: attributes
and repeated attributes inside one declare-styleable, and @id/ references to ids that only a later
file declares."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
NEW_ATTRS = ['lStar', 'fontVariationSettings']

def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # attributes of the framework are referenced, never redefined
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    def dedupe(m):
        seen = set(); out = []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>', line)
            if a:
                if a.group(1) in seen: continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    for a in NEW_ATTRS:
        text = re.sub(r'<item name="android:%s">[^<]*</item>' % a, '', text)
        text = re.sub(r'<attr name="android:%s"\s*/>' % a, '', text)
    return text

def fix_xml(text):
    for a in NEW_ATTRS:
        text = re.sub(r'\s(android|app):%s="[^"]*"' % a, '', text)
    return text.replace('"@id/', '"@+id/')

for root, dirs, files in os.walk(src):
    rel = os.path.relpath(root, src)
    os.makedirs(os.path.join(dst, rel), exist_ok=True)
    for f in files:
        s, d = os.path.join(root, f), os.path.join(dst, rel, f)
        if not f.endswith('.xml'):
            shutil.copy(s, d); continue
        text = open(s, encoding='utf-8').read()
        text = fix_values(text) if os.path.basename(root).startswith('values') else fix_xml(text)
        open(d, 'w', encoding='utf-8').write(text)
