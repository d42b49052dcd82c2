/*
 * Sets UgolSkanir, the radar turn for one call: a full 360 when sobVrem is over one time unit old
 * or time is at most 1, otherwise a turn onto the target, with Obnar marking which case ran.
 */
package serenity;

public class Scaner44
    {
    
public double UgolSkanir;
public boolean Obnar;

public void skan(
                 double
                 getTime,
                 double
                 getHeading,
                 double
                 getRadarHeading,
                 double
                 sobVrem,
                 double
                 sobUgol)
    {
    UgolSkanir=0;
    if (  (getTime - sobVrem > 1) || (getTime <=1)  ) 
        {
        UgolSkanir=360;
        Obnar = false;
        }
    else
        {
        // Example: heading 90, sobUgol 30 and radar 100 give 20, then 42 after the overshoot.
        UgolSkanir = normUg(getHeading + sobUgol - getRadarHeading);
        // overshoot the target so the radar sweeps across it
        if (UgolSkanir<0)
            UgolSkanir = UgolSkanir-22;
        else
            UgolSkanir = UgolSkanir+22;
        Obnar = true;
        }
    }
double normUg(double Ug)
    { 
    if(Ug < -180) Ug += 360;
    if(Ug > 180) Ug -= 360;
    return Ug;
    }

}
