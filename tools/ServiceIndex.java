import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

/**
 * Runs in Maven's process-classes phase (see pom.xml), in the service-provider kit's place: its build step turns the
 * classes marked as service providers into the provider registry. Here each compiled class so marked is written,
 * under its service interface, to classes/META-INF/providers/INTERFACE (one provider per line), which the app's
 * ServiceLoader reads beside ServiceRegistry; a verification step marked with its @ProcedureInfo goes under the
 * verification frame's component contract.
 * Arguments: the classes folder. The class path must hold it and what its classes link to.
 */
public class ServiceIndex {
    private static final String[] MARKS = {"ServiceProvider;", "ProcedureInfo;"};
    /** The verification frame's component contract, under which a step marked with its ProcedureInfo is listed. */
    private static final String FRAME_COMPONENT = "com.didi.greatwall.protocol.Component";
    private static final String[] SERVICE_ATTRIBUTES = {"value", "service", "api"};

    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[0]);
        Map<String, TreeSet<String>> index = new TreeMap<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(classes)) {
            walk.filter(p -> p.toString().endsWith(".class")).forEach(files::add);
        }
        for (Path file : files) {
            String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
            if (!bytes.contains(MARKS[0]) && !bytes.contains(MARKS[1])) {
                continue;
            }
            String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            try {
                Class<?> type = Class.forName(name, false, ServiceIndex.class.getClassLoader());
                for (Class<?> service : services(type)) {
                    index.computeIfAbsent(service.getName(), k -> new TreeSet<>()).add(name);
                }
            } catch (Throwable e) {
                // a class that can't be linked can't be made either
            }
        }
        Path dir = classes.resolve("META-INF/providers");
        Files.createDirectories(dir);
        for (Map.Entry<String, TreeSet<String>> entry : index.entrySet()) {
            Files.write(dir.resolve(entry.getKey()), entry.getValue());
        }
    }

    /** The interfaces that the mark names, or the class's own when it names none. */
    private static List<Class<?>> services(Class<?> type) throws ReflectiveOperationException {
        List<Class<?>> services = new ArrayList<>();
        for (Annotation mark : type.getDeclaredAnnotations()) {
            String markName = mark.annotationType().getSimpleName();
            if (markName.equals("ProcedureInfo")) {
                services.add(Class.forName(FRAME_COMPONENT, false, type.getClassLoader()));
                continue;
            }
            if (!markName.equals("ServiceProvider")) {
                continue;
            }
            int before = services.size();
            for (String attribute : SERVICE_ATTRIBUTES) {
                Method m;
                try {
                    m = mark.annotationType().getMethod(attribute);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                Object value = m.invoke(mark);
                if (value instanceof Class<?>[]) {
                    services.addAll(List.of((Class<?>[]) value));
                } else if (value instanceof Class<?>) {
                    services.add((Class<?>) value);
                }
            }
            if (services.size() == before) {
                services.addAll(List.of(type.getInterfaces()));
            }
        }
        return services;
    }
}
