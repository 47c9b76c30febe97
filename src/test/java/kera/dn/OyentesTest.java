/*
 * Checks the plugin's event listeners through actions typed for players: dropping, shifting and
 * picking up items, death and respawn, joining and quitting, and chat. Bob holds Shin's note from
 * Sesion.kira; Ana is op, and Carl and Dan are plain players. Expectations rest on printed lines,
 * server events and inventories, plus one read of roles.yml.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The listeners: Bob is the Kira of Shin, Ana an op, Carl and Dan players. */
class OyentesTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void servidor() {
		s = new Sesion(dir).kira("Shin", "Bob").run("Ana join", "Ana op", "Carl join", "Dan join");
	}

	@Test
	void laDeathNoteNoCambiaDeManos() {
		// Bob can neither drop nor move his own note out of the inventory, so it stays in slot 0.
		s.run("Bob drop", "Bob shift 0", "Bob inv").debeVer("[Bob] [Death Note] \u00a1No puedes tirar tu Death Note!",
				"[Bob] [Death Note] \u00a1No puedes sacar la Death Note del inventario!", "slot 0: WRITABLE_BOOK x1 \"Death Note\"");
		// A note held by a non-Kira is taken away: after the shift and wait 2, Ana's slot 0 is
		// empty.
		s.run("Ana /kira deathnote", "Ana shift 0", "wait 2", "Ana inv").debeVer("[Ana] [Death Note] \u00bfQu\u00e9 hac\u00edas con una Death Note?")
				.noDebeVer("slot 0:");
		// Ana's drop goes through and leaves the note on the ground for the pickups below.
		s.run("Ana /kira deathnote", "Ana drop").debeVer("[Ana] \u00bfQu\u00e9 hac\u00edas portando una Death Note?", "[server] Ana dropped WRITABLE_BOOK");
		// Bob already holds a note and may not take another, and Carl may not take it at all, so
		// neither pickup happens.
		s.run("Bob pickup", "Carl pickup").debeVer("[Bob] [Death Note] No puedes coger otra DeathNote", "[Carl] [Death Note] No puedes coger ese objeto")
				.noDebeVer("picked up");
	}

	@Test
	void respawnEnLaCeldaAntesQueEnElSpawn() {
		s.run("console dn setrank Ana esmeralda", "Ana tp 10 70 10", "Ana /kht addjail celda", "Ana tp 5 65 5", "Ana /kht setspawn",
				"Ana /kht arrest Carl celda");
		// An arrested player respawns at his jail, while everyone else respawns at the KHT spawn.
		s.run("Carl die", "Carl respawn", "Dan die", "Dan respawn").debeVer("[server] Carl respawned at 10.0 70.0 10.0", "[server] Dan respawned at 5.0 65.0 5.0");
		// Rejoining also sends the prisoner back to his jail.
		s.run("Carl quit", "Carl join").debeVer("[server] Carl teleported to 10.0 70.0 10.0");
	}

	@Test
	void elShinigamiGuardaSuInventario() {
		// After both die and respawn, a note is still in slot 0 and the KHT guide is gone.
		s.run("console dn setrank Carl madera", "Carl /kht book", "Carl die", "Shin die", "Carl respawn", "Shin respawn", "Carl inv", "Shin inv")
				.debeVer("slot 0: WRITABLE_BOOK x1 \"Death Note\"").noDebeVer("Gu\u00eda para los KHT");
	}

	@Test
	void conElRolAlMorirDesactivadoSeConserva() {
		// The config is not rewritten here, so role removal at death stays off and the role
		// survives.
		s.run("Bob die");
		assertTrue(s.yml("roles.yml").contains("Kiras.Bob"));
	}

	@Test
	void elNickDelKHTAlEntrarYSalir() {
		// Join and quit messages use the nick, never Dan's real name.
		s.run("console dn setrank Dan madera", "Dan /kht nickname set Sombra", "Dan quit", "Dan join", "Dan say hola", "Carl quit")
				.debeVer("[Ana] Sombra left the game", "[Ana] Sombra joined the game", "[Carl] <Sombra> hola", "[Ana] Carl left the game")
				.noDebeVer("Dan joined", "Dan left");
	}

	@Test
	void losOjosVenElNombreRealEnElChat() {
		s.run("console dn setrank Dan madera", "Dan /kht nickname set Sombra", "Bob /kira eyedeal", "Bob /kira eyedeal accept",
				"Shin /shinigami eyedeal Bob accept");
		// With the eye deal Bob sees Dan's real name, while Carl still sees Sombra.
		s.run("Dan say hola").debeVer("[Bob] <Dan> hola", "[Carl] <Sombra> hola").noDebeVer("[Bob] <Sombra>");
		s.run("Carl say buenas").debeVer("[Bob] <Carl> buenas");
	}
}
