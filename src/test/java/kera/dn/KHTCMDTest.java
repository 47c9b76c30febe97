/*
 * Drives the /kht command through a Sesion, one typed line at a time, and checks both the printed
 * lines and the YAML files the plugin writes under plugins/DeathNote. The @BeforeEach setup gives
 * each test a fresh folder and session, with Ana ranked esmeralda and Carl madera by the console
 * while Dan only joins. Sesion.run clears the kept output first, so each debeVer or noDebeVer
 * chained on a run sees only what that call printed. The yml reads go to disk, so they show what
 * the plugin has saved by that point.
 */
package kera.dn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /kht as players type it: Ana is an Esmeralda KHT, Carl a Madera one, Dan nobody. */
class KHTCMDTest {

	/**
	 * JUnit gives each test a new empty folder, so the files under plugins/DeathNote never carry
	 * over from one test to the next.
	 */
	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void equipo() {
		s = new Sesion(dir);
		// Dan joins without a rank, so he is the non-member that the refusals in these tests rely
		// on.
		s.run("Ana join", "Carl join", "Dan join", "console dn setrank Ana esmeralda", "console dn setrank Carl madera");
	}

	@Test
	void unirseAlEquipo() {
		s.run("Dan /kht meaning").debeVer("[Dan] [Death Note] 'KHT' son las siglas de Kira Hunters Team");
		s.run("Dan /kht help").debeVer("[Dan] [Death Note] /kht join: pide unirte a los KHT.");
		// Both joins run in one call, so the output holds the first request's confirmation and the
		// second's refusal together, which shows that a repeat request is not stored twice.
		s.run("Dan /kht join", "Dan /kht join").debeVer("Has pedido unirte", "[Dan] [Death Note] Ya has pedido unirte a los KHT.");
		s.run("Carl /kht join").debeVer("[Carl] [Death Note] Ya eres miembro de los KHT.");
		// Candidates are listed with an em dash before each name, so this line proves Dan's
		// request was stored.
		s.run("Ana /kht candidates").debeVer("[Ana] [Death Note] \u2014 Dan");
		s.run("Ana /kht accept Dan").debeVer("[Dan] [title] Bienvenido a KHT", "[Ana] [Death Note] Dan ahora es KHT.");
		// Accepting writes Madera as the new member's rank in roles.yml.
		assertEquals("Madera", s.yml("roles.yml").getString("KHTs.Dan.rango"));
		// Accepting also takes the name out of Candidates in members.yml.
		assertTrue(s.yml("members.yml").getStringList("Candidates").isEmpty());
		// Eva joins and asks in the same call and is then declined; the message reaches her
		// because she is online.
		s.run("Eva join", "Eva /kht join", "Ana /kht decline Eva").debeVer("[Eva] [Death Note] Tu solicitud para unirte a los KHT ha sido rechazada.");
		// Declining clears the request as well, so Candidates is empty again.
		assertTrue(s.yml("members.yml").getStringList("Candidates").isEmpty());
	}

	@Test
	void asuntosPropios() {
		// inv lists the player's items; the guide is a written book with that title.
		s.run("Carl /kht book", "Carl inv").debeVer("WRITTEN_BOOK x1 \"Gu\u00eda para los KHT\"");
		// The server prints the Vault deposit of 100.0, and the salary also gives one diamond.
		s.run("Carl /kht salary", "Carl inv").debeVer("[server] Vault: 100.0 paid to Carl", "DIAMOND x1");
		// A second claim on the same day is refused and prints no Vault line, so payment happens
		// once.
		s.run("Carl /kht sueldo").debeVer("[Carl] [Death Note] Ya has cobrado tu sueldo hoy.").noDebeVer("Vault:");
		s.run("Carl /kht rank").debeVer("[Carl] [Death Note] Tu rango es madera");
		// Dan receives Carl's chat line under the nick instead of the real name.
		s.run("Carl /kht nickname set Sombra", "Carl say hola").debeVer("[Dan] <Sombra> hola");
		assertEquals("Sombra", s.yml("roles.yml").getString("KHTs.Carl.nick"));
		// info reads the same roles.yml entry; the arrest and fault counters start at 0.
		s.run("Ana /kht info Carl").debeVer("Rango: madera", "Nickname: Sombra", "Kiras arrestados: 0", "Faltas: 0");
		s.run("Carl /kht nickname remove", "Carl say hola").debeVer("[Dan] <Carl> hola");
		// Removing the nick deletes the key instead of leaving it empty.
		assertFalse(s.yml("roles.yml").contains("KHTs.Carl.nick"));
	}

	@Test
	void sueldoNickYRangoSoloParaMiembros() {
		// Dan is made op first, so the refusals come from not being a member rather than from
		// missing permissions.
		s.run("Dan op", "Dan /kht sueldo", "Dan /kht nickname Jefa", "Dan /kht rank").noDebeVer("Vault:", "Tu rango es", "nickname es");
		// The output holds only the previous run, so three copies of the refusal mean sueldo,
		// nickname and rank each answered once.
		assertEquals(3, s.salida.stream().filter(l -> l.equals("[Dan] [Death Note] No eres miembro de los KHT.")).count());
		// Refused commands write nothing, so no KHTs.Dan section appears.
		assertFalse(s.yml("roles.yml").contains("KHTs.Dan"));
	}

	@Test
	void jailsYSpawn() {
		// addjail stores the player's current position: after tp 10 70 -5 the jail sits at x 10.0.
		s.run("Ana tp 10 70 -5", "Ana /kht addjail celda1", "Ana /kht jails").debeVer("[Ana] [Death Note] Jails: celda1");
		FileConfiguration jails = s.yml("jails.yml");
		// Coordinates are saved as doubles, so getString reads 10.0 and not 10.
		assertEquals("10.0", jails.getString("Jails.celda1.x"));
		assertEquals("Desocupada", jails.getString("Jails.celda1.estado"));
		// Carl, only madera, may still look at a single jail's details.
		s.run("Carl /kht jails celda1").debeVer("celda1: Desocupada", "Ocupante: ninguno");
		s.run("Ana /kht setspawn");
		// setspawn also uses Ana's position, still z -5 from the tp, and writes it to config.yml
		// rather than jails.yml.
		assertEquals("-5.0", s.yml("config.yml").getString("Spawn.z"));
		s.run("Ana /kht removejail celda1", "Ana /kht jails").debeVer("No hay ninguna jail.");
	}

	@Test
	void arrestarAUnKiraYAUnInocente() {
		// The spawn at 0 80 0 matters later, because free sends the prisoner there.
		s.run("Ana tp 10 70 10", "Ana /kht addjail celda1", "Ana /kht addjail celda2", "Ana tp 0 80 0", "Ana /kht setspawn",
				"Shin join", "console shinigami set Shin", "Bob join", "Shin /shinigami give Bob");
		// Arresting a Kira teleports him to the jail's coordinates and tells him his note was
		// found.
		s.run("Carl /kht arrest Bob celda1").debeVer("[server] Bob teleported to 10.0 70.0 10.0", "Bob es Kira.",
				"[Bob] [Death Note] La jail ha detectado tu Death Note.");
		assertEquals("Ocupada", s.yml("jails.yml").getString("Jails.celda1.estado"));
		assertEquals("Carl", s.yml("jails.yml").getString("Jails.celda1.responsable"));
		// The counter is read as a string and parsed, so the check passes whether it is stored as
		// text or as a number.
		assertEquals(1, Integer.parseInt(s.yml("roles.yml").getString("KHTs.Carl.kiras-arrestados")));
		assertTrue(s.yml("members.yml").getStringList("Arrested").contains("Bob"));
		// An arrested player cannot break blocks, hit others or use items.
		s.run("Bob break", "Bob hit Carl", "Bob use").debeVer("Bob could not break the block", "Bob could not hit Carl", "Bob could not use the item");
		s.run("Carl /kht arrest Dan celda1").debeVer("La jail celda1 est\u00e1 ocupada.");
		// Arresting an innocent player into a free jail adds one fault to Carl.
		s.run("Carl /kht arrest Dan celda2").debeVer("Dan es inocente.");
		assertEquals(1, Integer.parseInt(s.yml("roles.yml").getString("KHTs.Carl.faltas")));
		// free needs more than madera; Ana's esmeralda rank allows it.
		s.run("Carl /kht free Bob").debeVer("[Carl] [Death Note] Tu rango no te permite usar ese comando.");
		s.run("Ana /kht free Bob").debeVer("[server] Bob teleported to 0.0 80.0 0.0", "[Bob] [Death Note] Has sido liberado.");
		assertEquals("Desocupada", s.yml("jails.yml").getString("Jails.celda1.estado"));
		assertFalse(s.yml("members.yml").getStringList("Arrested").contains("Bob"));
		// Once Bob is out of Arrested, breaking blocks works again.
		s.run("Bob break").debeVer("Bob broke a block");
	}

	@Test
	void ascenderDegradarYEchar() {
		// One step up from Madera is Piedra.
		s.run("Ana /kht promote Carl").debeVer("[Carl] [KHT] Tu rango ha sido cambiado a Piedra");
		// The first degrade takes Carl back to Madera, and the second is refused because that is
		// the lowest rank.
		s.run("Ana /kht degrade Carl", "Ana /kht degrade Carl").debeVer("Carl ya tiene el rango m\u00e1s bajo.");
		assertEquals("Madera", s.yml("roles.yml").getString("KHTs.Carl.rango"));
		s.run("Carl /kht fire Ana Nada").debeVer("[Carl] [Death Note] Tu rango no te permite usar ese comando.");
		// echar reaches fire as well; with no reason given, the title shows ninguno.
		s.run("Ana /kht echar Carl").debeVer("[Carl] [title] Te han despedido | Motivo: ninguno");
		// Firing removes Carl's whole section, not just his rank.
		assertFalse(s.yml("roles.yml").contains("KHTs.Carl"));
	}

	@Test
	void detectiveFirePasaAKhtFire() {
		// /dtt and /detective fire answer with /kht fire's messages, including the rank check.
		s.run("Carl /dtt fire Ana nada").debeVer("[Carl] [Death Note] Tu rango no te permite usar ese comando.");
		s.run("Ana /detective fire Carl vago").debeVer("[Carl] [title] Te han despedido | Motivo: vago");
		assertFalse(s.yml("roles.yml").contains("KHTs.Carl"));
	}

	@Test
	void chatSoloParaMiembros() {
		// Team chat reaches members only: Ana and Carl get it and Dan does not.
		s.run("Carl /kht chat hola equipo").debeVer("[Ana] [KHT] Carl: hola equipo", "[Carl] [KHT] Carl: hola equipo").noDebeVer("[Dan] [KHT]");
		s.run("Dan /kht chat hola").debeVer("[Dan] [Death Note] No eres miembro de los KHT.");
	}

	@Test
	void nombresQueNoEstanOnlineYArgumentosQueFaltan() {
		// All five bad inputs run in one call; none may throw, since the command wrapper would
		// print an internal error and an ERROR line. Dan never asked to join in this test.
		s.run("Ana /kht arrest Zed celda1", "Ana /kht promote Zed", "Ana /kht info", "Ana /kht jails nada", "Ana /kht accept Dan")
				.debeVer("Ese jugador no est\u00e1 online.", "Se usa: /kht info <jugador>", "La jail nada no existe.",
						"Dan no ha pedido unirse a los KHT.")
				.noDebeVer("ERROR", "internal error");
	}
}
