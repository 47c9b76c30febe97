/*
 * Exercises /kira for Kiras made through Sesion.kira, where Shin becomes a Shinigami and gives its
 * Death Note to Bob; Eva gets a note from Shin too, and Dan is a madera KHT with the nick Sombra.
 * Tests check printed lines and roles.yml, where each Kira records its shinigami and a deal flag
 * and each Shinigami an owners list. The eye deal needs three steps in order: the Kira asks,
 * confirms with accept, and then the Shinigami accepts. Some tests rewrite config.yml or roles.yml
 * on disk and reload the plugin before acting.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /kira: Bob and Eva are Kiras of the shinigami Shin; Dan is a KHT known as Sombra. */
class KiraCMDTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void kiras() {
		// Dan's nick is set here so that seename has a nickname to resolve.
		s = new Sesion(dir).kira("Shin", "Bob").run("Eva join", "Shin /shinigami give Eva", "Dan join",
				"console dn setrank Dan madera", "Dan /kht nickname set Sombra");
	}

	/**
	 * The steps must run in this order, because an early accept from either side is refused.
	 */
	private void trato(String kira) {
		s.run(kira + " /kira eyedeal", kira + " /kira eyedeal accept", "Shin /shinigami eyedeal " + kira + " accept");
	}

	@Test
	void helpYCausas() {
		s.run("Bob /kira help").debeVer("[Bob] [Death Note] /kira quit: renuncia a tu DeathNote.");
		s.run("Bob /kira causes").debeVer("[Bob] - Incineracion", "[Bob] - Intoxicacion");
		// A non-Kira is refused even for help.
		s.run("Dan /kira help").debeVer("[Dan] No tienes permiso para ver los comandos de Kira.");
	}

	@Test
	void tellAnonimo() {
		// Eva sees a fixed anonymous sender and never Bob's name.
		s.run("Bob /kira tell Eva nos vemos").debeVer("[Eva] <Kira an\u00f3nimo> nos vemos").noDebeVer("Bob> nos vemos");
		// Dan is online but not Kira and Zed is not online, so each gets its own refusal.
		s.run("Bob /kira tell Dan hola", "Bob /kira tell Zed hola").debeVer("Ese jugador no es Kira", "Ese jugador no est\u00e1 online.");
	}

	@Test
	void tratoDeLosOjos() {
		s.run("Bob /kira eyedeal").debeVer("[Bob] [Death Note] Usa /kira eyedeal accept para confirmar.");
		s.run("Bob /kira eyedeal accept").debeVer("[Bob] [Death Note] Solicitud enviada a tu shinigami.", "[Shin] [Death Note] Shinigami, Bob quiere hacer el trato.");
		// The deal lowers Bob's max health to 10.0 and adds blindness; quitting later brings
		// health back to 20.0.
		s.run("Shin /shinigami eyedeal Bob accept", "Bob inv").debeVer("[Bob] [Death Note] Shin ha aceptado tu solicitud del ojo",
				"Bob: health 10.0/10.0", "effects [BLINDNESS]");
		// The deal is kept as a true flag in roles.yml.
		assertTrue(s.yml("roles.yml").getBoolean("Kiras.Bob.deal"));
		s.run("Bob /kira eyedeal").debeVer("[Bob] [Death Note] Ya has hecho el trato.");
	}

	@Test
	void tratoFueraDeOrdenRechazadoYSinShinigami() {
		s.run("Eva /kira eyedeal accept").debeVer("A\u00fan no has enviado la solicitud del Ojo.");
		// Cancel works once, and the second cancel finds nothing pending.
		s.run("Eva /kira eyedeal", "Eva /kira eyedeal cancel", "Eva /kira eyedeal cancel").debeVer("Solicitud cancelada", "No has enviado la solicitud.");
		// After the cancel there is no pending request, so the Shinigami cannot accept.
		s.run("Shin /shinigami eyedeal Eva accept").debeVer("Ese propietario no ha pedido el trato.");
		s.run("Eva /kira eyedeal", "Eva /kira eyedeal accept", "Shin /shinigami eyedeal Eva reject").debeVer("[Eva] [Death Note] Shin ha rechazado tu solicitud del ojo");
		// getBoolean is false both for a false value and for a missing key, so either passes.
		assertFalse(s.yml("roles.yml").getBoolean("Kiras.Eva.deal"));
		// With Shin offline, Eva's request fails at the very first step.
		s.run("Shin quit", "Eva /kira eyedeal").debeVer("[Eva] [Death Note] Tu shinigami no est\u00e1 online.");
	}

	@Test
	void deathnoteNuevaODeRecambio() {
		// A Kira who already holds a note gets a replacement in slot 0, with no second copy in
		// slot 1.
		s.run("Bob /kira deathnote", "Bob inv").debeVer("Death Note de recambio", "slot 0: WRITABLE_BOOK x1 \"Death Note\"").noDebeVer("slot 1:");
		// Ana is op but not a Kira, and she still gets a note.
		s.run("Ana join", "Ana op", "Ana /kira deathnote", "Ana inv").debeVer("[Ana] [Death Note] Aqu\u00ed va tu Death Note.", "slot 0: WRITABLE_BOOK x1");
	}

	@Test
	void suShinigami() {
		s.run("Bob /kira shinigami").debeVer("[Bob] [Death Note] Tu shinigami es Shin");
	}

	@Test
	void seenameSoloConElTrato() {
		s.run("Bob /kira seename Sombra").debeVer("[Bob] [Death Note] No puedes hacer eso sin el trato del Ojo de Shinigami");
		trato("Bob");
		// With the deal, seename maps the nick Sombra to Dan.
		s.run("Bob /kira seename Sombra").debeVer("[Bob] [Death Note] El verdadero nombre de Sombra es Dan");
		s.run("Bob /kira seename Nadie").debeVer("No se ha encontrado ning\u00fan jugador con ese nickname");
	}

	@Test
	void quitQuitaRolNotaYTrato() {
		trato("Bob");
		// Quitting takes the note out of the inventory, tells the Shinigami and restores max
		// health to 20.0.
		s.run("Bob /kira quit", "Bob inv").debeVer("[Bob] [Death Note] Has renunciado a la Death Note.", "[Shin] [Death Note] Bob ha dejado de ser Kira.",
				"Bob: health 20.0/20.0").noDebeVer("slot 0:");
		assertFalse(s.yml("roles.yml").contains("Kiras.Bob"));
		assertFalse(s.yml("roles.yml").getStringList("Shinigamis.Shin.owners").contains("Bob"));
		// After quitting, Bob is refused like any non-Kira.
		s.run("Bob /kira quit").debeVer("[Bob] No tienes permiso para ver los comandos de Kira.");
	}

	@Test
	void quitYMuerteConElShinigamiDesconectado() throws Exception {
		trato("Bob");
		// Even with Shin offline, the quit has to clean both sides of roles.yml without an error.
		s.run("Shin quit", "Bob /kira quit", "Bob inv").debeVer("[Bob] [Death Note] Has renunciado a la Death Note.", "Bob: health 20.0/20.0")
				.noDebeVer("ERROR");
		assertFalse(s.yml("roles.yml").contains("Kiras.Bob"));
		assertFalse(s.yml("roles.yml").getStringList("Shinigamis.Shin.owners").contains("Bob"));
		// Overwrites config.yml with one key that turns on role removal at death; it takes effect
		// only after the reload below.
		Files.writeString(new File(dir, "plugins/DeathNote/config.yml").toPath(), "Eliminar-rol-al-morir: true\n");
		s.run("console dn reload", "Eva die").noDebeVer("ERROR");
		assertFalse(s.yml("roles.yml").contains("Kiras.Eva"));
		// With Bob gone by quit and Eva by death, Shin's owners list is empty.
		assertTrue(s.yml("roles.yml").getStringList("Shinigamis.Shin.owners").isEmpty());
	}

	@Test
	void quitYMuerteSinShinigamiGuardado() throws Exception {
		File rolesYml = new File(dir, "plugins/DeathNote/roles.yml");
		FileConfiguration roles = s.yml("roles.yml");
		// Removing both Kiras' shinigami links leaves quit and death with no Shinigami entry to
		// update.
		roles.set("Kiras.Bob.shinigami", null);
		roles.set("Kiras.Eva.shinigami", null);
		// The change is saved before the reload so the plugin reads the edited file.
		roles.save(rolesYml);
		Files.writeString(new File(dir, "plugins/DeathNote/config.yml").toPath(), "Eliminar-rol-al-morir: true\n");
		s.run("console dn reload", "Bob /kira quit", "Eva die").debeVer("[Bob] [Death Note] Has renunciado a la Death Note.").noDebeVer("ERROR");
		assertFalse(s.yml("roles.yml").contains("Kiras.Bob") || s.yml("roles.yml").contains("Kiras.Eva"));
		// The missing link must not create a Shinigami section under the key null.
		assertFalse(s.yml("roles.yml").contains("Shinigamis.null"));
	}

	@Test
	void aceptarElTratoConElShinigamiDesconectado() {
		// Shin leaves between the two steps, so the confirmation fails but the request stays
		// pending.
		s.run("Bob /kira eyedeal", "Shin quit", "Bob /kira eyedeal accept").debeVer("[Bob] [Death Note] Tu shinigami no est\u00e1 online.")
				.noDebeVer("Solicitud enviada", "ERROR");
		// Once Shin is back, accept works without asking again.
		s.run("Shin join", "Bob /kira eyedeal accept").debeVer("[Shin] [Death Note] Shinigami, Bob quiere hacer el trato.");
	}
}
