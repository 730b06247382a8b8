/*
 * Runs the built plugin jar in the stub server and checks everything it prints. Before each test
 * the jar is copied into plugins and the saved config is deleted, so a spawn persists only across
 * run calls within one test.
 */
package me.quavoTra.Spawn;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	static final Path CONFIG = Path.of("plugins/Spawn/config.yml");
	static final String ALEX = "[Alex] §a[Spawn] ", NO_SPAWN = ALEX + "§cNo spawn set.\n", TELEPORTED = ALEX + "Teleported.\n";

	@Before
	public void install() throws Exception {
		new File("plugins/Spawn").mkdirs();
		Files.deleteIfExists(CONFIG);
		Files.copy(Path.of("target/Spawn-1.0.jar"), Path.of("plugins/Spawn.jar"), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Writes the bundled default config with the named option turned to true; when called before
	 * run, the plugin loads this file instead of its defaults.
	 */
	void option(String name) throws Exception {
		Files.writeString(CONFIG, Files.readString(Path.of("src/main/resources/config.yml")).replace(name + ": false", name + ": true"));
	}

	/**
	 * Each call starts a new stub server that reads the given lines as console input; player
	 * messages come back prefixed with "[name] ".
	 */
	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, UTF_8));
		Bukkit.main(null);
		return out.toString(UTF_8);
	}

	@Test
	public void globalSpawn() throws Exception {
		assertEquals(NO_SPAWN, run("join Alex world 0 64 0\nAlex /spawn"));
		assertTrue(Files.exists(CONFIG));
		String back = "Alex is at world 10.5 70.0 -3.25 90.0 45.0\n" + TELEPORTED;
		assertEquals(ALEX + "Spawn set in world.\n" + back, run("join Alex world 10.5 70 -3.25 90 45\nop Alex\nAlex /setspawn\nAlex /spawn"));
		// The spawn saved by the previous run is reused, even though Alex joins another world.
		assertEquals(back, run("join Alex world_nether 0 64 0\nAlex /spawn"));
	}

	@Test
	public void permissions() throws Exception {
		option("Is-Spawn-With-Permission");
		String denied = ALEX + "§cNo permission.\n";
		// The console sender is refused as a non-player, then Alex is refused twice while not op.
		assertEquals("§cYou must be a player to do this!\n" + denied + denied + NO_SPAWN,
				run("/spawn\njoin Alex world 0 64 0\nAlex /setspawn\nAlex /spawn\nop Alex\nAlex /spawn"));
	}

	@Test
	public void perWorldSpawn() throws Exception {
		option("Is-Per-World-Spawn");
		assertEquals(ALEX + "Spawn of world_nether set.\nAlex is at world_nether 1.0 2.0 3.0 0.0 0.0\n" + TELEPORTED,
				run("join Alex world_nether 1 2 3\nop Alex\nAlex /setspawn\nAlex /spawn"));
	}

	@Test
	public void joinSpawn() throws Exception {
		option("On-Join-Spawn");
		assertEquals(NO_SPAWN + ALEX + "Spawn set in world.\nAlex is at world 1.0 2.0 3.0 0.0 0.0\n" + TELEPORTED,
				run("join Alex world 1 2 3\nop Alex\nAlex /setspawn\njoin Alex world 7 7 7"));
	}
}
