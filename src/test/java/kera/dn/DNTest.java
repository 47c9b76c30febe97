/*
 * Checks /dn with Ana as op and Dan as a plain player: help by permission and role, the Kira and
 * KHT counts, reload from disk, immortality and setrank.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /dn: Ana is op, Dan is not. */
class DNTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void servidor() {
		s = new Sesion(dir).run("Ana join", "Ana op", "Dan join");
	}

	@Test
	void helpSegunPermisoYRol() {
		s.run("Ana /dn help").debeVer("[Ana] [Death Note] /kira: todo lo relativo a los Kiras.");
		s.run("Ana /dn help kira").debeVer("[Ana] [Death Note] /kira tell <kira>: habla de forma secreta a otro Kira.");
		s.run("Dan /dn help kira").debeVer("[Dan] No tienes permiso para ejecutar los comandos de Kira.");
		s.run("Dan /dn help shinigami").debeVer("[Dan] No tienes acceso a los privilegios de Shinigami :).");
		s.run("Dan /dn help kht").debeVer("[Dan] [Death Note] /kht join: pide unirte a los KHT.").noDebeVer("/kht book");
		// Once Dan holds a rank, the KHT help gains member commands such as /kht book.
		s.run("console dn setrank Dan madera", "Dan /dn help kht").debeVer("[Dan] [Death Note] /kht book:");
	}

	@Test
	void helpDeDnYDeDetective() {
		s.run("Ana /dn help dn").debeVer("[Ana] [Death Note] /dn reload: recarga el plugin");
		s.run("Dan /dn help dn").debeVer("[Dan] [Death Note] /dn kiras: el n\u00famero actual de Kiras").noDebeVer("/dn reload");
		s.run("Ana /dn help detective").debeVer("[Ana] [Death Note] /dtt fire <jugador> <motivo>: echa a alguien de los KHT.");
		s.run("Dan /dn help detective").debeVer("[Dan] No tienes permiso para ejecutar los comandos de detective.").noDebeVer("/dtt fire");
	}

	@Test
	void cuantosKirasYKHT() {
		// Shin giving a Death Note to Eva makes her a second Kira, and Ana's oro rank makes her
		// the one KHT.
		s.kira("Shin", "Bob").run("Eva join", "Shin /shinigami give Eva", "console dn setrank Ana oro");
		s.run("Dan /dn kiras", "Dan /dn kht").debeVer("[Dan] [Death Note] Ahora mismo hay 2 Kiras.", "[Dan] [Death Note] Hay 1 KHT en el cuerpo.");
		s.run("Bob /kira quit", "Dan /dn kiras").debeVer("[Dan] [Death Note] Ahora mismo hay 1 Kiras.");
	}

	@Test
	void reloadLeeConfigYRolesDelDisco() throws Exception {
		File carpeta = new File(dir, "plugins/DeathNote");
		// The files are rewritten behind the running plugin: before reload Dan is still unknown to
		// /kht, after it he is an oro KHT, and with Eliminar-rol-al-morir set his death fires him.
		Files.writeString(new File(carpeta, "config.yml").toPath(), "Eliminar-rol-al-morir: true\n");
		Files.writeString(new File(carpeta, "roles.yml").toPath(),
				"Kiras: {}\nShinigamis: {}\nKHTs:\n  Dan:\n    rango: oro\n    kiras-arrestados: 0\n    faltas: 0\n");
		s.run("Dan /kht fire Ana nada").debeVer("No eres miembro de los KHT.");
		s.run("console dn reload").debeVer("[console] [Death Note] Plugin recargado correctamente.");
		s.run("Dan /kht rank").debeVer("[Dan] [Death Note] Tu rango es oro");
		s.run("Dan die").debeVer("[Dan] [title] Te han despedido | Motivo: Muerte");
		assertFalse(s.yml("roles.yml").contains("KHTs.Dan"));
	}

	@Test
	void inmortales() {
		s.run("Dan /dn setinmortal").debeVer("[Dan] [Death Note] No tienes permiso para usar ese comando.");
		s.run("Ana /dn setinmortal", "Ana /dn setinmortal").debeVer("[Ana] [Death Note] Ahora eres inmortal.", "[Ana] [Death Note] Ya eres inmortal.");
		s.run("Ana /dn setinmortal Dan").debeVer("[Dan] [Death Note] Ahora eres inmune a los efectos de la DeathNote.");
		// Ana and Dan are both immortal by now, so the list holds two names, and it is empty again
		// after both removals.
		assertEquals(2, s.yml("members.yml").getStringList("Inmortals").size());
		s.run("Ana /dn removeinmortal", "Ana /dn removeinmortal Dan").debeVer("[Ana] [Death Note] Has dejado de ser inmortal.",
				"[Dan] [Death Note] Has dejado de ser inmune a los efectos de la DeathNote.");
		assertTrue(s.yml("members.yml").getStringList("Inmortals").isEmpty());
	}

	@Test
	void setrankAnadeAlKHTPrimero() {
		s.run("Dan /dn setrank Ana oro").debeVer("[Dan] [Death Note] No tienes permiso para usar ese comando");
		// Joining the team comes before the rank change, the typed Oro is stored as oro, and Dan
		// also enters the KHTs list in members.yml.
		s.run("Ana /dn setrank Dan Oro").debeVer("[Dan] [title] Bienvenido a KHT", "[Dan] [KHT] Tu rango ha sido cambiado a oro");
		assertEquals("oro", s.yml("roles.yml").getString("KHTs.Dan.rango"));
		assertTrue(s.yml("members.yml").getStringList("KHTs").contains("Dan"));
	}
}
