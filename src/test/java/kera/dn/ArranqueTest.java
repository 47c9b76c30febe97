/*
 * Boots a session in a temporary folder and checks the startup lines, including a reported
 * version-check error, the four YAML files the plugin writes, one /dn help line and the shutdown
 * line.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArranqueTest {

	@TempDir
	File dir;

	@Test
	void arrancaEscribeLosYmlYContestaAlHelp() {
		Sesion s = new Sesion(dir);
		s.debeVer("Han aparecido Shinigamis en el servidor", "VAULT encontrado", "Hubo un error al checkear la versi\u00f3n.");
		for (String f : new String[] {"config.yml", "roles.yml", "jails.yml", "members.yml"}) {
			assertTrue(new File(dir, "plugins/DeathNote/" + f).isFile(), f);
		}
		s.run("Ana join", "Ana /dn help").debeVer("[Ana] [Death Note] /kht: todo lo relativo al cuerpo caza-kiras");
		// Clearing the captured output first means the last check sees only what stop prints.
		s.salida.clear();
		s.server.stop();
		s.debeVer("La Death Note ha regresado al mundo de los Shinigami");
	}
}
