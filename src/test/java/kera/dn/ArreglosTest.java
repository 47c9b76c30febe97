/*
 * Each test replays a scripted session through Sesion, where a line such as Bob write Carl or wait
 * 41 acts for a named player, the console or the clock, and then checks the output or the saved
 * YAML.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The slips that broke existing jobs, each seen through the job it broke. */
class ArreglosTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void servidor() {
		s = new Sesion(dir);
	}

	@Test
	void laDeathNoteRechazaAUnInmortal() {
		s.kira("Shin", "Bob").run("Carl join", "console dn setinmortal Carl").debeVer("[console] [Death Note] Ahora Carl es inmune");
		s.run("Bob write Carl", "wait 41").debeVer("[Bob] [Death Note] Carl es inmortal: \u00a1no puedes matarle!").noDebeVer("Carl died");
	}

	@Test
	void cadaMuerteCuentaUnaVezEnSuContador() {
		// Dan gets a KHT rank and Carl does not, so the two deaths must land in different
		// counters, each raised by exactly one.
		s.kira("Shin", "Bob").run("Carl join", "Dan join", "console dn setrank Dan madera", "Carl gamemode creative", "Dan gamemode creative");
		s.run("Bob write Carl", "wait 41").debeVer("[server] Carl died");
		FileConfiguration roles = s.yml("roles.yml");
		assertEquals("1", roles.getString("Kiras.Bob.asesinados.normales"));
		assertEquals("0", roles.getString("Kiras.Bob.asesinados.kht"));
		s.run("Bob write Dan veneno", "wait 41").debeVer("[server] Dan died");
		roles = s.yml("roles.yml");
		assertEquals("1", roles.getString("Kiras.Bob.asesinados.normales"));
		assertEquals("1", roles.getString("Kiras.Bob.asesinados.kht"));
	}

	@Test
	void unNombreOfflineRecibeLaRespuesta() {
		// Three commands aimed at an offline name must each give exactly one not-online reply and
		// no error.
		s.run("Ana join", "Ana op", "Ana /dn setinmortal Zed", "Ana /dn removeinmortal Zed", "Ana /dn setrank Zed oro");
		assertEquals(3, s.salida.stream().filter(l -> l.startsWith("[Ana] [Death Note] ") && l.contains("Ese jugador no est\u00e1 online")).count());
		s.noDebeVer("internal error", "ERROR");
	}

	@Test
	void laConsolaVeLosOwners() {
		s.kira("Shin", "Bob");
		s.run("console shinigami owner").debeVer("[console] [Death Note] Debes especificar el shinigami");
		s.run("console shinigami owners Shin").debeVer("[console] [Death Note] Los propietarios de Shin son:", "[console] [Death Note] \u2014 Bob");
	}

	@Test
	void detectiveSetrank() {
		// Both /detective and /dtt reach the same setrank, the second moving Carl from oro to
		// diamante.
		s.run("Ana join", "Ana op", "Carl join", "Ana /detective setrank Carl oro").debeVer("[Carl] [KHT] Tu rango ha sido cambiado a oro");
		s.run("Ana /dtt setrank Carl diamante");
		assertEquals("diamante", s.yml("roles.yml").getString("KHTs.Carl.rango"));
	}
}
