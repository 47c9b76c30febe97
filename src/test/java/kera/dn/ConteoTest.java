/*
 * Each test starts with Bob as Shin's Kira and Ana and Carl as KHTs at esmeralda and madera, then
 * moves time with wait. The count fires after 1800 steps but not after 1799, so one wait step is
 * 20 ticks.
 */
package kera.dn;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The team count every 36000 ticks and the sidebars: Bob is the Kira of Shin, Ana and Carl are KHTs. */
class ConteoTest {

	@TempDir
	File dir;
	Sesion s;

	@BeforeEach
	void equipos() {
		s = new Sesion(dir).kira("Shin", "Bob").run("Ana join", "Carl join", "console dn setrank Ana esmeralda", "console dn setrank Carl madera");
	}

	@Test
	void gananLosKiras() {
		// Killing Carl, a KHT, gives the Kiras the lead and pays Bob.
		s.run("Carl gamemode creative", "Bob write Carl", "wait 1800").debeVer("[Bob] [Death Note] Van ganando los Kiras.", "[Bob] KHTs asesinados: 1",
				"[server] Vault: 500.0 paid to Bob").noDebeVer("Van ganando los KHT");
	}

	@Test
	void gananLosKHT() {
		// Arresting Bob, a Kira, credits Ana with a caught Kira, which tips the count to the KHT
		// and pays her alone.
		s.run("Ana /kht addjail celda", "Ana /kht arrest Bob celda", "wait 1800").debeVer("[Ana] [Death Note] Van ganando los KHT", "[Ana] Kiras capturados: 1",
				"[server] Vault: 500.0 paid to Ana").noDebeVer("paid to Carl");
	}

	@Test
	void empateSinPago() {
		s.run("wait 1799").noDebeVer("empate");
		// With no kills or arrests the count is a tie, and nobody is paid.
		s.run("wait 1").debeVer("[Ana] [Death Note] \u00a1Hay un empate entre equipos!").noDebeVer("Vault:");
	}

	@Test
	void sidebarsDeKiraYKHT() {
		// Dan holds no role, so he gets no sidebar.
		s.run("Dan join", "wait 1", "Bob sidebar", "Carl sidebar", "Dan sidebar").debeVer("[Bob] [sidebar] Kira", "[Bob] [sidebar] Asesinatos: 0",
				"[Bob] [sidebar] Shin", "[Bob] [sidebar] No", "[Carl] [sidebar] KHT", "[Carl] [sidebar] Rango: madera", "[Carl] [sidebar] Nickname: ninguno",
				"[Carl] [sidebar] Kiras arrestados: 0", "[Carl] [sidebar] Faltas: 0", "[Dan] [sidebar] (none)");
	}
}
