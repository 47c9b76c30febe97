/*
 * Drives the Death Note through Sesion, where write names a victim with an optional cause and wait
 * moves time; checks cover the warnings, the deaths and the Kira's kill counter in roles.yml.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Writing in the Death Note (Escribir, Cooldowns, Muerte): Bob is the Kira of Shin; Carl, Dan and Eva are players. */
class EscribirTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void kira() {
		s = new Sesion(dir).kira("Shin", "Bob").run("Carl join", "Dan join", "Eva join");
	}

	@Test
	void ataqueCardiacoConSusAvisos() {
		// A heart attack warns at once, counts down for forty steps and kills within six more,
		// adding one normal kill.
		s.run("Bob write Carl", "wait 1").debeVer("[Bob] [Death Note] Carl est\u00e1 a punto de sufrir un paro card\u00edaco.",
				"[Carl] Siento una extra\u00f1a presi\u00f3n en el pecho...");
		s.run("wait 39").debeVer("Carl morir\u00e1 en 30s", "Carl morir\u00e1 en 20s", "Carl morir\u00e1 en 10s", "Carl morir\u00e1 en 3",
				"Carl morir\u00e1 en 1").noDebeVer("Carl died");
		s.run("wait 6").debeVer("[Bob] El coraz\u00f3n de Carl se ha detenido.", "[server] Carl died");
		assertEquals("1", s.yml("roles.yml").getString("Kiras.Bob.asesinados.normales"));
	}

	@Test
	void cadaCausaSuMuerte() {
		// Lightning kills by the first check while fire and poison take longer: Carl has lost one
		// health point 13 steps later, Eva dies by then, and Carl dies 7 steps after that.
		s.run("Bob write Carl fuego", "Bob write Dan rayo", "Bob write Eva veneno", "wait 41")
				.debeVer("[server] lightning strikes at", "[server] Dan died", "[Bob] Carl ha sido incinerado.", "[Bob] Eva ha muerto intoxicad@.")
				.noDebeVer("Carl died", "Eva died");
		s.run("Carl inv", "Eva inv", "wait 13").debeVer("Carl: health 19.0/20.0", "[server] Eva died").noDebeVer("Carl died");
		s.run("wait 7").debeVer("[server] Carl died");
		assertEquals("3", s.yml("roles.yml").getString("Kiras.Bob.asesinados.normales"));
	}

	@Test
	void unNombreEnteroYUnaSolaCausa() {
		// With Ed and Edu both online, writing Edu kills only Edu, and only by the first cause
		// given, rayo.
		s.run("Ed join", "Edu join", "Bob write Edu rayo veneno", "wait 41").debeVer("[server] Edu died", "[Bob] A Edu le ha ca\u00eddo un rayo.")
				.noDebeVer("Ed died", "intoxicad@");
		assertEquals("1", s.yml("roles.yml").getString("Kiras.Bob.asesinados.normales"));
		// Shin writing Bobby must not be read as Shin writing Bob, his Kira.
		s.run("Bobby join", "Shin write Bobby", "wait 1").debeVer("[Shin] [Death Note] Bobby est\u00e1 a punto").noDebeVer("Ha sido un placer");
	}

	@Test
	void rechazos() {
		s.run("Bob write Zed").debeVer("[Bob] [Death Note] Ese jugador no est\u00e1 online.");
		s.run("Bob write Shin").debeVer("[Bob] [Death Note] Shin es un shinigami: \u00a1no puedes matarle!");
		s.run("Bob write Carl", "Bob write Carl").debeVer("[Bob] [Death Note] Ese nombre ya ha sido escrito");
		s.run("Ana join", "Ana op", "Ana /kira deathnote", "Ana write Dan").debeVer("[Ana] [Death Note] No tienes permiso para usar la Death Note");
		// Once Bob is arrested in the jail he can no longer write, so Eva survives.
		s.run("console dn setrank Ana esmeralda", "Ana /kht addjail celda", "Ana /kht arrest Bob celda", "Bob write Eva", "wait 41")
				.debeVer("[Bob] [Death Note] Te han arrestado. No puedes escribir m\u00e1s nombres.").noDebeVer("Eva died", "Dan died");
	}

	@Test
	void elShinigamiQuitaYMataASuKira() {
		// A shinigami writing its own Kira first strips the Kira role, and the death follows
		// within 46 steps.
		s.run("Shin write Bob").debeVer("[Bob] <Shin> Ha sido un placer ser tu shinigami.", "[Shin] [Death Note] Bob ha dejado de ser Kira.");
		assertFalse(s.yml("roles.yml").contains("Kiras.Bob"));
		s.run("wait 46").debeVer("[server] Bob died");
	}

	@Test
	void elVenenoMataUnaVezAlCreativo() {
		// A player in creative dies of poison once, and no second death comes after respawning.
		s.run("Carl gamemode creative", "Bob write Carl veneno", "wait 41").debeVer("[server] Carl died");
		s.run("Carl respawn", "wait 14").noDebeVer("Carl died");
	}
}
