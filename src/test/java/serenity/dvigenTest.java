package serenity;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class dvigenTest
{
dvigen d;
@Before
public void nachalo ( )
    {
    dvigen.K = 1;
    d = new dvigen();
    d.init();
    }
// The robot at (400,300), heading 0, still, energy getEnergy; the enemy at bearing 90, distance
// 200, with energy sobEnerg; field 800x600, as the robot calls it.
void tik(double getEnergy, double getTime, double sobEnerg)
    {
    d.dvig(getEnergy, 400, getTime, 300, 0, 0, 36, 800, 600, 200, 90, getTime, sobEnerg);
    }
@Test
public void uhodOtVistrela ( )
    {
    tik(100, 1, 100);
    tik(100, 2, 98);
    assertTrue(d.snar_op[0]);
    assertEquals(2, d.snar_silaVistr[0], 1e-9);
    assertTrue(d.setAhead != 0);
    assertTrue(Math.abs(d.setTurnRight) == 10 || d.setTurnRight == 0);
    }
@Test
public void bezVistrelaTolkoPovorot ( )
    {
    // a drop over 3 is no shot: nothing is tracked, the robot only turns perpendicular
    tik(100, 1, 100);
    tik(100, 2, 95);
    assertFalse(d.snar_op[0]);
    assertEquals(0, d.setAhead, 0);
    assertEquals(180, d.setTurnRight, 1e-9);
    }
@Test
public void popadanieMenyaetNapravlenie ( )
    {
    tik(100, 1, 100);
    tik(96, 2, 100);
    assertFalse(d.Vpered);
    tik(92, 3, 100);
    assertTrue(d.Vpered);
    }
@Test
public void rasstoyaniyaOtStrelka ( )
    {
    // the robot at (700,500), heading 180, speed 8; a power-2 shot from (500,500): the flight
    // time and the predicted point are measured from the shooter
    d.dvig(100, 700, 1, 500, 8, 180, 36, 800, 600, 200, 90, 1, 100);
    d.dvig(100, 700, 2, 500, 8, 180, 36, 800, 600, 200, 90, 2, 98);
    assertEquals(700, d.snar_mX[0], 1e-6);
    assertEquals(361.7, d.snar_mY[0], 0.1);
    // a hit at (100,100): the nearest open shot calibrates K from its own origin, alone in slot 0
    // or with shots 30 and 60 away in slots 1 and 2
    double K = 0.7 + 0.3 * 300 / Math.sqrt(100 + 300 * 300);
    assertEquals(K, popadanie(new double[][] { {110, 100, 100, 400} }), 1e-9);
    assertEquals(K, popadanie(new double[][] { {110, 100, 100, 400}, {130, 100, 130, 700},
                                               {160, 100, 160, 800} }), 1e-9);
    }
// Opens the given shots (point, then origin) in the first slots, closes the rest, and has the
// robot at (100,100) lose 4 energy; returns the new K.
double popadanie(double[][] snar)
    {
    for (int i = 0; i <= 7; i++)
        {
        d.snar_op[i] = i < snar.length;
        if (d.snar_op[i])
            {
            d.snar_sX[i] = snar[i][0];
            d.snar_sY[i] = snar[i][1];
            d.snar_vX[i] = snar[i][2];
            d.snar_vY[i] = snar[i][3];
            }
        }
    dvigen.K = 1;
    d.strelok_Energ_2 = 100;
    d.dvig(96, 100, 3, 100, 0, 0, 36, 800, 600, 200, 90, 3, 98);
    return dvigen.K;
    }
}
