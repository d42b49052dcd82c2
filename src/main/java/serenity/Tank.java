package serenity;

import robocode.AdvancedRobot;
import robocode.ScannedRobotEvent;

/**
 * The robot that Robocode loads: each tick the radar aims from the last scan, and while the target
 * counts as seen the gun and the movement take their turns from it.
 */
public class Tank extends AdvancedRobot
{
double sobVrem, sobUgol, sobRasst, sobSkor, sobNapr, sobEnerg;
public void run ( )
    {
    Scaner44 skaner = new Scaner44();
    naved pushka = new naved();
    dvigen dvigatel = new dvigen();
    dvigatel.init();
    // The parts work from absolute headings, so gun and radar turn apart from the body.
    setAdjustGunForRobotTurn(true);
    setAdjustRadarForGunTurn(true);
    setAdjustRadarForRobotTurn(true);
    while (true)
        {
        skaner.skan(getTime(), getHeading(), getRadarHeading(), sobVrem, sobUgol);
        setTurnRadarRight(skaner.UgolSkanir);
        if (skaner.Obnar)
            {
            pushka.nav(sobEnerg, getEnergy(), getGunHeading(), getHeading(), getX(), getY(), getTime(),
                       sobRasst, sobUgol, sobSkor, sobVrem, sobNapr,
                       getBattleFieldWidth(), getBattleFieldHeight());
            setTurnGunRight(pushka.ugNaved);
            setFire(pushka.SilaVistr);
            dvigatel.dvig(getEnergy(), getX(), getTime(), getY(), getVelocity(), getHeading(), getWidth(),
                          getBattleFieldWidth(), getBattleFieldHeight(),
                          sobRasst, sobUgol, sobVrem, sobEnerg);
            setTurnRight(dvigatel.setTurnRight);
            setAhead(dvigatel.setAhead);
            }
        execute();
        }
    }
public void onScannedRobot (ScannedRobotEvent sob)
    {
    sobVrem = sob.getTime();
    sobUgol = sob.getBearing();
    sobRasst = sob.getDistance();
    sobSkor = sob.getVelocity();
    sobNapr = sob.getHeading();
    sobEnerg = sob.getEnergy();
    }
}
