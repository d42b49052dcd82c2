package serenity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class navedTest
{
// The robot at (400,300) with heading 0 and energy getEnergy; a still enemy at bearing 90 and
// distance sobRasst, heading 0, with energy sobEnerg; gun heading 30; field 800x600.
naved strelba(double sobEnerg, double getEnergy, double sobRasst)
    {
    naved n = new naved();
    n.nav(sobEnerg, getEnergy, 30, 0, 400, 300, 10, sobRasst, 90, 0, 10, 0, 800, 600);
    return n;
    }
@Test
public void navodkaNaNepodvizhnogo ( )
    {
    naved n = strelba(100, 100, 200);
    assertEquals(60, n.ugNaved, 1e-6);
    assertEquals(3, n.SilaVistr, 1e-9);
    }
@Test
public void korobkaOtkryvaetsya ( )
    {
    // the box is set while the enemy stands at (600,300) heading north; then it drives west at
    // 8 from (550,300), past the box's west side, which opens to the wall: full power stays
    naved.SN = 0;
    naved n = strelba(100, 100, 200);
    n.nav(100, 100, 30, 0, 400, 300, 11, 150, 90, 8, 11, 270, 800, 600);
    assertEquals(3, n.SilaVistr, 1e-9);
    }
@Test
public void silaVistrela ( )
    {
    // capped from enemy energy: 4 gives 1.0, with nothing added as the enemy has no more than 4
    assertEquals(1.0, strelba(4, 100, 200).SilaVistr, 1e-9);
    // own energy 10 or less: 0.1 when far, own energy less 0.1 within 70
    assertEquals(0.1, strelba(100, 5, 200).SilaVistr, 1e-9);
    assertEquals(1.9, strelba(100, 2, 50).SilaVistr, 1e-9);
    }
}
