// Stand-in for the Bukkit API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> root;

	public FileConfiguration(String url) {
		try {
			root = new Yaml().load(new URL(url).openStream());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		return get(path) instanceof Number n ? n.doubleValue() : 0;
	}

	/**
	 * Unlike Bukkit, which nests a section per dot, this keys the root map by all text before the
	 * last dot.
	 */
	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		((Map<String, Object>) root.computeIfAbsent(path.substring(0, dot), key -> new LinkedHashMap<>()))
				.put(path.substring(dot + 1), value);
	}

	public void save(File file) {
		try {
			Files.writeString(file.toPath(), new Yaml().dump(root));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
