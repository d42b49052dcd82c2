package serenity;

import static org.junit.Assert.*;

import org.junit.Test;

public class Scaner44Test
{
@Test
public void svezhiiSkanPovorotZaCel ( )
    {
    Scaner44 s = new Scaner44();
    // heading 30, bearing 40, radar at 100: the target is 30 to the left; the radar turns 22
    // past it
    s.skan(10, 30, 100, 10, 40);
    assertTrue(s.Obnar);
    assertEquals(-52, s.UgolSkanir, 1e-9);
    s.skan(10, 30, 0, 9, 40);
    assertTrue(s.Obnar);
    assertEquals(92, s.UgolSkanir, 1e-9);
    }
@Test
public void staryiSkanPolnyiObzor ( )
    {
    Scaner44 s = new Scaner44();
    s.skan(10, 30, 100, 8, 40);
    assertFalse(s.Obnar);
    assertEquals(360, s.UgolSkanir, 1e-9);
    s.skan(1, 30, 100, 1, 40);
    assertFalse(s.Obnar);
    assertEquals(360, s.UgolSkanir, 1e-9);
    }
}
