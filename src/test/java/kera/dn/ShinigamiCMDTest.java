/*
 * Tests /shinigami: setting and removing a Shinigami, giving its Death Note to make a Kira,
 * listing owners, and help. Ana is op and may set others, while Bob and Dan are plain players. A
 * new Shinigami is hidden from other players, gets a note and elytra wings, and is listed in
 * members.yml; removing one undoes all of this and drops its Kira.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /shinigami: Ana is op; Bob and Dan are players. */
class ShinigamiCMDTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void servidor() {
		s = new Sesion(dir).run("Ana join", "Ana op", "Bob join", "Dan join");
	}

	@Test
	void setYRemove() {
		// Dan is not a Shinigami, so his set is refused.
		s.run("Dan /shinigami set Bob").debeVer("[Dan] [Death Note] No eres un shinigami.");
		// Once set, Shin is hidden from Ana, wears the elytra as a chestplate and holds a note in
		// slot 0.
		s.run("Shin join", "Ana /shinigami set Shin", "Shin inv").debeVer("[Shin] [title] Shinigami", "[server] Shin is hidden from Ana",
				"slot 0: WRITABLE_BOOK x1 \"Death Note\"", "chestplate: ELYTRA x1 \"Alas de Shinigami\"");
		assertTrue(s.yml("members.yml").getStringList("Shinigamis").contains("Shin"));
		// Removal tells Bob his Shinigami left, makes Shin visible, broadcasts the return, and
		// strips the wings and the note.
		s.run("Shin /shinigami give Bob", "Ana /shinigami remove Shin", "Shin inv").debeVer("[Bob] [Death Note] Tu Shinigami ha regresado al mundo de los shinigamis.",
				"[server] Shin is visible to Ana", "Un Shinigami ha vuelto al mundo de los Shinigamis...").noDebeVer("chestplate:", "slot 0:");
		// The removed Shinigami's Kira loses his role as well.
		assertFalse(s.yml("roles.yml").contains("Kiras.Bob"));
		assertFalse(s.yml("roles.yml").contains("Shinigamis.Shin"));
	}

	@Test
	void giveHaceKiraDeEseShinigami() {
		s.kira("Shin", "Bob").debeVer("[Bob] [title] Eres Kira | Tu shinigami es Shin", "[Shin] [Death Note] Bob es ahora el propietario de tu Death Note.");
		// The giver is recorded as the Kira's shinigami in roles.yml.
		assertEquals("Shin", s.yml("roles.yml").getString("Kiras.Bob.shinigami"));
		// Giving to someone who is already Kira is refused.
		s.run("Shin /shinigami give Bob").debeVer("[Shin] [Death Note] Ese jugador ya es Kira");
	}

	@Test
	void ownerYOwners() {
		s.kira("Shin", "Bob").run("Shin2 join", "console shinigami set Shin2");
		s.run("Shin /shinigami owners").debeVer("[Shin] [Death Note] Tus owners son:", "[Shin] [Death Note] \u2014 Bob");
		// Shin2 is a Shinigami with no Kiras, so owner with no name reports none.
		s.run("Shin2 /shinigami owner").debeVer("[Shin2] [Death Note] Por el momento no tienes ning\u00fan owner");
		// owner with a name lists another Shinigami's owners, and Bob is refused because he is not
		// a Shinigami.
		s.run("Shin2 /shinigami owner Shin", "Shin /shinigami owner Shin2", "Shin /shinigami owner Bob")
				.debeVer("[Shin2] [Death Note] Los propietarios de Shin son:", "Shin2 no tiene ning\u00fan propietario.", "Bob no es un shinigami.");
	}

	@Test
	void deathnoteKillownerYHelp() {
		s.kira("Shin", "Bob");
		// Shin still holds its note, so a new one is refused.
		s.run("Shin /shinigami deathnote").debeVer("[Shin] [Death Note] Ya tienes una Death Note en tu inventario");
		s.run("Shin /shinigami killowner").debeVer("Estos son tus Kiras:", "[Shin] [Death Note] \u2014 Bob");
		// A Shinigami who is not op does not see set in help.
		s.run("Shin /shinigami help").debeVer("[Shin] [Death Note] /shinigami killowner: indica c\u00f3mo quitar el puesto de Kira a un owner.")
				.noDebeVer("/shinigami set");
		s.run("console shinigami set Ana", "Ana /shinigami help");
		// Ana is both op and Shinigami, and the set line must appear exactly once, not once for
		// each role.
		assertEquals(1, s.salida.stream().filter(l -> l.contains("[Ana] [Death Note] /shinigami set <jugador>")).count());
	}
}
