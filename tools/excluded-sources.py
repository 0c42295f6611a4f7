#!/usr/bin/env python3
"""Recomputes excluded-sources.txt and README's list of files out of the build.

Run from the project's root: python3 tools/excluded-sources.py
It builds from a clean target/classes with an empty list, adds each file that has a compile error
to the list, and repeats until `mvn -o compile` passes. target/reasons.tsv keeps each file's first
error; README's section after <!-- excluded --> is written from it.
"""
import re
import subprocess

KT = re.compile(r'^\[ERROR\] file://.*?/target/build-src/(\S+?):\d+:\d+ (.*)$')
JAVA = re.compile(r'^\[ERROR\] /.*?/target/build-src/(\S+?):\[\d+,\d+\] (.*)$')


def compile_errors(excluded):
    with open('excluded-sources.txt', 'w') as out:
        out.write(''.join(p + '\n' for p in sorted(excluded)))
    subprocess.run(['rm', '-rf', 'target/classes'])
    out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    lines, found = out.split('\n'), {}
    for i, line in enumerate(lines):
        m = KT.match(line) or JAVA.match(line)
        if m and m.group(1) not in excluded and m.group(1) not in found:
            msg = m.group(2)
            if JAVA.match(line) and i + 1 < len(lines) and 'symbol' in lines[i + 1]:
                msg += ' ' + lines[i + 1].strip()
            found[m.group(1)] = msg
    return found, 'BUILD SUCCESS' in out


def why(msg):
    m = re.search(r"Unresolved reference '([^']+)'", msg)
    if m:
        return '`%s` unresolved' % m.group(1)
    m = re.search(r'package (\S+) does not exist', msg)
    if m:
        return 'package `%s` missing' % m.group(1)
    m = re.search(r'symbol:\s+(class|variable|method) (\S+)', msg)
    if m:
        return '%s `%s` missing' % m.groups()
    return msg.replace('|', '/')[:120]


def main():
    excluded = {}
    while True:
        found, ok = compile_errors(excluded)
        if not found:
            if not ok:
                raise SystemExit('the build fails without a file to exclude: run mvn -o compile')
            break
        excluded.update(found)
    with open('target/reasons.tsv', 'w') as out:
        out.write(''.join('%s\t%s\n' % (p, excluded[p]) for p in sorted(excluded)))
    first_commit = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True,
                                  text=True).stdout.split()[-1]
    first = set(p[len('src/main/java/'):] for p in subprocess.run(
        ['git', 'ls-tree', '-r', '--name-only', first_commit, 'src/main/java'],
        capture_output=True, text=True).stdout.split())
    old = sorted(p for p in excluded if p in first)
    new = sorted(p for p in excluded if p not in first)
    table = '| file (under src/main/java) | why |\n|---|---|\n'
    text = open('README.md').read().split('<!-- excluded -->')[0] + '<!-- excluded -->\n'
    if not excluded:
        text += "All %d sources of the first commit are in the build.\n" % len(first)
    else:
        text += ("%d of the first commit's %d sources are still out of the build, and %d new classes "
                 "that wait on them. The reason is the first compile error each gave.\n\n"
                 % (len(old), len(first), len(new)))
        text += table + ''.join('| %s | %s |\n' % (p, why(excluded[p])) for p in old)
        text += '\nNew classes waiting on files above:\n\n' + table
        text += ''.join('| %s | %s |\n' % (p, why(excluded[p])) for p in new)
    open('README.md', 'w').write(text)
    print('excluded %d files (%d of the first commit)' % (len(excluded), len(old)))


main()
