import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Single-file program, run by exec-maven-plugin as:  java tools/AarExtract.java AAR_DIR OUT_DIR CLASSES_DIR
 * (maven-dependency-plugin cannot unpack .aar files: "No such archiver: 'aar'").
 * For every AAR_DIR/NAME.aar it extracts classes.jar, libs/*.jar, res/**, R.txt and AndroidManifest.xml
 * into OUT_DIR/NAME/ and unpacks the classes of classes.jar and libs/*.jar into CLASSES_DIR.
 * Library res XML is rewritten on the way so that Debian's aapt (aapt1) accepts what aapt2 accepts:
 *   values: <id name="x"/>  ->  <item type="id" name="x"/>
 *   values: <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
 *   layout: "@id/x" -> "@+id/x"  (aapt1 rejects forward references to ids declared later)
 */
public class AarExtract {
    public static void main(String[] a) throws IOException {
        Path aars = Paths.get(a[0]), out = Paths.get(a[1]), classes = Paths.get(a[2]);
        Files.createDirectories(classes);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(files::add); }
        Collections.sort(files);
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name);
            List<Path> jars = new ArrayList<>();
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    boolean want = n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                            || n.startsWith("res/") || (n.startsWith("libs/") && n.endsWith(".jar"));
                    if (!want || e.isDirectory()) continue;
                    Path t = dir.resolve(n).normalize();
                    if (!t.startsWith(dir)) throw new IOException("bad entry " + n);
                    Files.createDirectories(t.getParent());
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        Files.writeString(t, fixValues(new String(z.readAllBytes(), StandardCharsets.UTF_8)));
                    } else if (n.startsWith("res/layout") && n.endsWith(".xml")) {
                        Files.writeString(t, new String(z.readAllBytes(), StandardCharsets.UTF_8).replace("\"@id/", "\"@+id/"));
                    } else {
                        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                    if (n.endsWith(".jar")) jars.add(t);
                }
            }
            for (Path jar : jars) {
                try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory() || n.startsWith("META-INF/")) continue;
                        Path t = classes.resolve(n).normalize();
                        if (!t.startsWith(classes)) throw new IOException("bad entry " + n);
                        Files.createDirectories(t.getParent());
                        byte[] b = z.readAllBytes();
                        Files.write(t, b);
                        if (n.endsWith(".class")) {
                            java.util.regex.Matcher m = R_REF.matcher(new String(b, StandardCharsets.ISO_8859_1));
                            while (m.find()) rPackages.add(m.group(1).replace('/', '.'));
                        }
                    }
                }
            }
        }
        System.out.println("AarExtract: " + files.size() + " AARs from " + aars + " -> " + out + ", classes -> " + classes);
        if (!rPackages.isEmpty())
            System.out.println("AarExtract: library code uses the R classes of (aapt --extra-packages): " + String.join(":", rPackages));
    }

    static final java.util.regex.Pattern R_REF = java.util.regex.Pattern.compile("([a-z][a-z0-9_]*(?:/[a-z][a-z0-9_]*)+)/R\\$[a-z]+");
    static final Set<String> rPackages = new TreeSet<>();

    static String fixValues(String s) {
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\">([^<]*)</id>", "<item type=\"id\" name=\"$1\">$2</item>");
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        // framework-res.apk of Debian's aapt predates android:lStar (API 31): a local attr keeps the R field name
        s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        return s;
    }
}
