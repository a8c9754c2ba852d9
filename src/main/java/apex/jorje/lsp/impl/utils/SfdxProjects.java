package apex.jorje.lsp.impl.utils;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

public class SfdxProjects {
	public List<Path> getPackageDirectories(Path root) throws IOException {
		Path project = root.resolve("sfdx-project.json");
		List<Path> dirs = new ArrayList<>();
		if (!Files.exists(project)) {
			return List.of(root);
		}
		JsonParser.parseString(Files.readString(project)).getAsJsonObject().getAsJsonArray("packageDirectories")
				.forEach(dir -> dirs.add(root.resolve(dir.getAsJsonObject().get("path").getAsString())));
		return dirs;
	}
}
