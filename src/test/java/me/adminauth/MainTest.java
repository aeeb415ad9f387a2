/*
 * Runs the stub server on scripted input, capturing its printed output, and checks how that output
 * ends and what the passwords file holds.
 */
package me.adminauth;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.util.Scanner;
import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	File f = new File("plugins/AdminAuth/passwords.yml");

	void run(String lines, String end) throws Exception {
		// Deleting the file first keeps passwords saved by an earlier test out.
		f.delete();
		PrintStream out = System.out;
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// Every script starts with op A sending /aa set pw, then B joining.
		System.setIn(new ByteArrayInputStream(("join A op\nsay A /aa set pw\njoin B\n" + lines).getBytes()));
		System.setOut(new PrintStream(o));
		Bukkit.main(null);
		System.setOut(out);
		// (?s) lets the dot cross newlines, so only the output's tail must match end.
		assertTrue(o.toString().matches("(?s).*" + end));
	}

	@Test
	public void setsPassword() throws Exception {
		run("say B /aa set x\nsay A /aa x\naa set x\n",
				"Password set!\n.*B] Unknown command.*Usage.*\nOnly for in-game admins!\n");
		assertTrue(new Scanner(f).nextLine().equals("A: pw"));
	}

	@Test
	public void locksUntilPassword() throws Exception {
		run("join A op\nsay A /aa\nmove A\ninteract A\nhit A B\nhit B A\nsay A x\nsay A pw\nmove A\n",
				"log in.\n.A] Type[^\n]*\nA stayed\n(cancelled\n){3}.*Wrong password!\n.*Logged in!\nA moved\n");
	}

	@Test
	public void kicksAfterThreeWrongPasswords() throws Exception {
		run("join A op\nsay A x\nsay A y\nsay A z\n", "Wrong password!\nA was kicked\n");
	}
}
