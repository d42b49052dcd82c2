/*
 * Runs one headless five-round Robocode battle of serenity.Tank against sample.Fire through
 * start.sh, then checks that the tank places first with some bullet damage. The battle file,
 * results table and process log all go in a fresh temporary directory, and the table is read only
 * after the process has ended.
 */
package serenity;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Runs a real Robocode battle headless through start.sh and reads its results table.
 */
public class TankTest
{
@Test
public void bitvaProtivFire ( ) throws Exception
    {
    File papka = Files.createTempDirectory("bitva").toFile();
    File bitva = new File(papka, "fire.battle");
    File itogi = new File(papka, "itogi.txt");
    Files.writeString(bitva.toPath(), "robocode.battleField.width=800\nrobocode.battleField.height=600\n"
        + "robocode.battle.numRounds=5\nrobocode.battle.selectedRobots=serenity.Tank*,sample.Fire\n");
    ProcessBuilder pb = new ProcessBuilder("sh", "start.sh", "-nodisplay",
        "-battle", bitva.getAbsolutePath(), "-results", itogi.getAbsolutePath());
    pb.environment().put("SEED", "1");
    pb.redirectErrorStream(true).redirectOutput(new File(papka, "robocode.log"));
    Process p = pb.start();
    // Fails the test if the battle has not ended within five minutes.
    assertTrue(p.waitFor(5, TimeUnit.MINUTES));
    // Stays null when no line starts with "1st: ", so the check below then throws a
    // NullPointerException.
    String pervoe = null;
    for (String s : Files.readAllLines(itogi.toPath()))
        if (s.startsWith("1st: "))
            pervoe = s;
    // The trailing tab makes the whole first column match exactly.
    assertTrue(pervoe, pervoe.startsWith("1st: serenity.Tank*\t"));
    // columns: name, total score, survival, survival bonus, bullet damage, ...
    assertTrue(pervoe, Double.parseDouble(pervoe.split("\t")[4]) > 0);
    }
}
