#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml (git ignores both) from the id holders in app/im.

`public-xml.py ids`: every name in ResourceIds becomes an id resource (ids.xml), and public.xml
goes. `public-xml.py public`: every holder name whose resource exists (in src/main/res or an AAR,
as the R.java that aapt wrote lists them) gets the number its holder names. The build runs both
from the project's root, each before an aapt pass (pom.xml, sources-and-resources).
"""
import os
import re
import sys

# AnimRes is left out: aapt v1 must give attr the first type (0x01) that AnimRes names, and no
# code reads AnimRes.
HOLDERS = [('ResourceIds', 'id'), ('DrawableIds', 'drawable'), ('MiscRes', 'array'),
           ('DrawableRes', 'mipmap'), ('RawRes', 'raw')]
SRC = 'src/main/java/app/im/%s.java'
FIELD = re.compile(r'public (?:static final|final static) int (\w+)\s*(?:=\s*(\d+|0x[0-9a-fA-F]+))?;')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(\d+|0x[0-9a-fA-F]+);', re.M)


def holder(name):
    text = open(SRC % name).read()
    values = {}
    for m in FIELD.finditer(text):
        if m.group(2):
            values[m.group(1)] = int(m.group(2), 0)
    for m in ASSIGN.finditer(text[text.find('static {'):] if 'static {' in text else ''):
        values[m.group(1)] = int(m.group(2), 0)
    return values


def available():
    found, kind = {}, None
    for line in open('target/generated-sources/r/app/im/R.java'):
        m = re.match(r'\s*public static final class (\w+) \{', line)
        if m:
            kind = m.group(1)
        m = re.match(r'\s*public static final int (\w+)=', line)
        if m and kind != 'styleable':
            found.setdefault(kind, set()).add(m.group(1))
    return found


if sys.argv[1:] == ['ids']:
    ids = holder('ResourceIds')
    with open('src/main/res/values/ids.xml', 'w') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for name in sorted(ids, key=ids.get):
            out.write('    <item type="id" name="%s" />\n' % name)
        out.write('</resources>\n')
    if os.path.exists('src/main/res/values/public.xml'):
        os.remove('src/main/res/values/public.xml')
    sys.exit(0)
found = available()
with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name, kind in HOLDERS:
        values = holder(name)
        for res in sorted(values, key=values.get):
            if kind == 'id' or res in found.get(kind, ()):
                out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, res, values[res]))
    out.write('</resources>\n')
