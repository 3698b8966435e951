// Build step standing in for Forge's name remapping: copies the sources, with every mapped name in the Forge sources replaced as a whole word.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ForgeNames {
    // args: mapping file, source root, folder under the root to translate, output root for the whole copy
    public static void main(String[] args) throws IOException {
        Map<String, String> names = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] cols = line.trim().split("\\s+");
            if (cols.length != 2 || cols[0].startsWith("#")) continue;
            names.put(cols[0], cols[1]);
            int dot = cols[0].lastIndexOf('.');
            if (dot > 0) names.put(cols[0].substring(dot + 1), cols[1].substring(cols[1].lastIndexOf('.') + 1));
        }
        // Longest first, so a qualified name is replaced before its simple name.
        Pattern word = Pattern.compile("(?<!\\w)(" + String.join("|", names.keySet().stream()
                .sorted((a, b) -> b.length() - a.length()).map(Pattern::quote).toList()) + ")(?!\\w)");
        Path root = Path.of(args[1]);
        Path out = Path.of(args[3]);
        Path forge = root.resolve(args[2]);
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                String text = Files.readString(file);
                Path target = out.resolve(root.relativize(file).toString());
                Files.createDirectories(target.getParent());
                Files.writeString(target, file.startsWith(forge)
                        ? word.matcher(text).replaceAll(r -> Matcher.quoteReplacement(names.get(r.group(1)))) : text);
            }
        }
    }
}
