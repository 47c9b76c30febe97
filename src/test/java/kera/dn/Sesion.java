package kera.dn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kera.dn.comandos.KiraCMD;
import kera.dn.eventos.kira.Escribir;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/** The stand-in server started as the start does, fed console lines; what it prints is kept. */
class Sesion {
	final File dir;
	final StandInServer server;
	final List<String> salida = new ArrayList<>();

	Sesion(File dir) {
		this.dir = dir;
		// The plugin keeps these lists in static fields; each session starts with them empty.
		KiraCMD.eyedeal.clear();
		KiraCMD.esperaEyedeal.clear();
		Escribir.escritos.clear();
		// Every printed line goes into salida.
		server = new StandInServer(dir, salida::add);
		server.start();
	}

	/** Runs the lines and keeps only what they print. */
	Sesion run(String... lines) {
		// Assertions see only the lines of this run.
		salida.clear();
		for (String l : lines) {
			server.line(l);
		}
		return this;
	}

	/** shinigami becomes a Shinigami (by the console) and gives its Death Note to kira. */
	Sesion kira(String shinigami, String kira) {
		return run(shinigami + " join", "console shinigami set " + shinigami, kira + " join", shinigami + " /shinigami give " + kira);
	}

	boolean vio(String texto) {
		// A substring of any line counts as seen.
		return salida.stream().anyMatch(l -> l.contains(texto));
	}

	Sesion debeVer(String... textos) {
		for (String t : textos) {
			assertTrue(vio(t), () -> "no se vio «" + t + "» en:\n" + String.join("\n", salida));
		}
		return this;
	}

	Sesion noDebeVer(String... textos) {
		for (String t : textos) {
			assertTrue(!vio(t), () -> "se vio «" + t + "» en:\n" + String.join("\n", salida));
		}
		return this;
	}

	/** A file of the data folder, read from disk. */
	FileConfiguration yml(String nombre) {
		// Read fresh on each call, so it shows only what the plugin has saved.
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/DeathNote/" + nombre));
	}
}
