/*
 * Computes a gun turn (ugNaved) and a power value (SilaVistr) from own state and one target
 * reading. nav places the target relative to own position and sets the power range in
 * opredSilaVistr. It then updates, in Box, the bounds where the target is expected to stay and
 * predicts an intercept with Rasch. While that intercept lies outside the bounds it lowers power
 * in 0.1 steps, then dopSila adds power before aiming. EnemyX/Y and X_p/Y_p are relative to own
 * position; the bounds are in field coordinates.
 */
package serenity;

public class naved 
{
    /**
     * Static smoothed travel distance, shared by all instances and starting at 0.
     */
    static double SN;
    public double ugNaved;
    public double SilaVistr;
    double MinSilaVistr;
    double EnemyX, EnemyY;
    double X_p, Y_p, X_last, Y_last;
    double X_kp, X_kl, Y_kv, Y_kn;
    double ALFA;
    double dostSilaVistr;
    boolean fin_enemy;
public void nav(
                double sobEnerg,
                double getEnergy,
                double
                getGunHeading,
                double 
                getHeading,
                double getX,
                double getY,
                double 
                getTime,
                double  
                sobRasst,
                double 
                sobUgol,
                double 
                sobSkor,
                double 
                sobVrem,
                double 
                sobNapr,
                double width,
                double height
               )
    {
    EnemyX = sobRasst*Math.sin((getHeading + sobUgol)*Math.PI/180);
    EnemyY = sobRasst*Math.cos((getHeading + sobUgol)*Math.PI/180);
    opredSilaVistr(
                   sobEnerg, 
                   getEnergy, 
                   sobRasst
                  );
    Box(
        getX, 
        getY, 
        sobSkor, 
        sobNapr, 
        width, 
        height
        );
    Rasch(
          sobNapr, 
          sobSkor, 
          sobRasst
         );
    // Lower power raises the speed 20-3*power and so moves the intercept; the loop stops at
    // MinSilaVistr or once the intercept, shifted by own position, is back inside the bounds.
    if ( (X_p + getX < X_kl ) || (X_p + getX > X_kp ) || (Y_p + getY < Y_kn) || (Y_p + getY > Y_kv) )
        {
        while (  
               (SilaVistr > MinSilaVistr) && 
               ( (X_p + getX < X_kl ) || (X_p + getX > X_kp ) || (Y_p + getY < Y_kn) || (Y_p + getY > Y_kv)    ) 
              )
            {
            SilaVistr -= 0.1;
            Rasch(  
                  sobNapr, 
                  sobSkor, 
                  sobRasst 
                 );
            }
        // If it is still outside at minimum power, any coordinate within 18 of a wall or beyond
        // falls back to the target's current relative coordinate.
        if (SilaVistr <= MinSilaVistr) 
            {
            if ( (X_p + getX < 18) || (X_p + getX > width-18) ) 
                X_p = EnemyX;
            if ( (Y_p + getY < 18) || (Y_p + getY > height-18) ) 
                Y_p = EnemyY;
            }
        }
    
    dopSila(
            sobRasst, 
            sobEnerg, 
            getEnergy
           );

    // atan2(x, y) gives degrees clockwise from north, and subtracting the gun heading turns that
    // into a relative turn.
    ugNaved = normUg((180/Math.PI)*Math.atan2(X_p, Y_p) - getGunHeading);
    return;
    }


void opredSilaVistr(double sobEnerg, double getEnergy, double sobRasst) 
    { 
    // Cap from target energy: e.g. 2 gives 0.5, and 16 gives 18/6 = 3.
    if (sobEnerg <= 4)
        dostSilaVistr = sobEnerg / 4.0;
    else 
        dostSilaVistr = (sobEnerg + 2) / 6.0;
    SilaVistr = 3;
    MinSilaVistr=1.0;
    if (SilaVistr > dostSilaVistr)      
        SilaVistr = dostSilaVistr;
    if (MinSilaVistr > dostSilaVistr)   
        MinSilaVistr = dostSilaVistr;
    // With own energy at 10 or less the range drops to 0.1, or, within 70 of the target, to own
    // energy minus 0.1, still capped by dostSilaVistr.
    if (getEnergy <= 10)
        {
        SilaVistr = 0.1;
        MinSilaVistr = 0.1;
        if (sobRasst < 70)
            {
            SilaVistr = getEnergy - 0.1;
            if (SilaVistr > dostSilaVistr)    
                SilaVistr = dostSilaVistr;
            MinSilaVistr = getEnergy - 0.1;
            if (MinSilaVistr > dostSilaVistr)
                MinSilaVistr = dostSilaVistr;
            }
        }

    }



void Box(double getX, double getY, double sobSkor, double sobNapr, double width, double height) 
    {
    double S;
    double XR, YR;
    // S is how far the target has moved since the last recorded point.
    S = Math.sqrt((X_last - (EnemyX + getX)) * (X_last - (EnemyX + getX)) + (Y_last - (EnemyY + getY)) * (Y_last - (EnemyY + getY)));
    // Only when sobSkor is 0 and the target has moved is SN updated, as 0.8*S+0.2*SN; e.g. S=100
    // and SN=50 give 90. The bounds then extend SN along sobNapr each way from the target's
    // position.
    if ((sobSkor == 0)&& (S!=0)) 
        {
        SN=ALFA*S+(1-ALFA)*SN;
        X_last = EnemyX + getX;
        Y_last = EnemyY + getY;
        XR = SN*Math.sin(sobNapr*Math.PI/180);
        if (XR >= 0) 
            {
            X_kp = EnemyX + getX + XR;
            X_kl = EnemyX + getX - XR;
            }
        else 
            {
            X_kl = EnemyX + getX + XR;
            X_kp = EnemyX + getX - XR;
            }
        YR = SN*Math.cos(sobNapr*Math.PI/180);
        if (YR >= 0) 
            {
            Y_kv = EnemyY + getY + YR;
            Y_kn = EnemyY + getY - YR;
            }
        else 
            {
            Y_kn = EnemyY + getY + YR;
            Y_kv = EnemyY + getY - YR;
            }
        if (X_kp > width-18) 
            X_kp = width-18; 
        else if (X_kl < 18) 
            X_kl = 18;
        if (Y_kv > height-18) 
            Y_kv = height-18;
        else if (Y_kn < 18) 
            Y_kn=18;

      }
    // Once the enemy has drifted past the box, that side opens to 18 inside the wall.
    if (EnemyX + getX > X_kp) 
        X_kp = width-18;
    else if (EnemyX + getX < X_kl) 
       X_kl = 18;
    if (EnemyY + getY > Y_kv) 
        Y_kv = height-18;
    else if (EnemyY + getY < Y_kn) 
       Y_kn = 18;
    }

void Rasch(double sobNapr, double sobSkor, double sobRasst) 
    {
    double T, Rasst_1, Rasst_2, T_snar_1, T_snar_2, DELTA_2, DELTA_1;
    int i;
    // Same two-candidate refinement as in snarSleg, but for 10 passes, with the target moving
    // straight along sobNapr at sobSkor and distances measured from own position.
    T = sobRasst/(20-3*SilaVistr);
    for (i=1; i<=10; i++) 
        {
        X_p = EnemyX+sobSkor*(T)*Math.sin(sobNapr*Math.PI/180);
        Y_p = EnemyY+sobSkor*(T)*Math.cos(sobNapr*Math.PI/180);
        Rasst_1 = Math.sqrt(X_p*X_p+Y_p*Y_p);
        T_snar_1 = Rasst_1/(20-3*SilaVistr);
        DELTA_1 = T_snar_1-T;
        X_p = EnemyX+sobSkor*(T-DELTA_1)*Math.sin(sobNapr*Math.PI/180);
        Y_p = EnemyY+sobSkor*(T-DELTA_1)*Math.cos(sobNapr*Math.PI/180);
        Rasst_2 = Math.sqrt(X_p*X_p+Y_p*Y_p);
        T_snar_2 = Rasst_2/(20-3*SilaVistr);
        DELTA_2 = T_snar_2-T;
        if (DELTA_1 < DELTA_2) 
            T = T_snar_1;
        else 
            T = T_snar_2;
        }
    X_p = EnemyX + sobSkor*T*Math.sin(sobNapr*Math.PI/180);
    Y_p = EnemyY + sobSkor*T*Math.cos(sobNapr*Math.PI/180);
    }
void dopSila(double sobRasst, double sobEnerg, double getEnergy) 
    {
    double V,D_sila, p;
    int K;
    K=2;
    D_sila=0;
    // Threshold p: power at most 1 gives 4*power, and above 1 it gives 4*power+2*(power-1); e.g.
    // power 2 gives 10.
    if (SilaVistr <= 1) 
        p = SilaVistr*4;
    else 
        p = SilaVistr*4+(SilaVistr-1)*2;
    // Extra power K*V*V/(3*distance+3*K*V) is added only with own energy at least 10 and target
    // energy above p; e.g. power 2 at distance 300 adds 392/984, about 0.4. The total is capped at
    // 3.
    if ((getEnergy >= 10)&&(sobEnerg > p)) 
        {
        V = 20-3*SilaVistr;
        D_sila = K*V*V/(3*sobRasst+K*3*V);
        }
    else                  
        D_sila = 0;
    SilaVistr =  SilaVistr + D_sila;
    if (SilaVistr > 3)     
        SilaVistr = 3;
    }
double normUg(double Ug) {
    if(Ug < -180) 
        Ug=Ug+360;
    if(Ug > 180) 
        Ug=Ug-360;
    return Ug;
}
private final void setUp ( )
    {
    SilaVistr = MinSilaVistr = 0;
    EnemyX = EnemyY = X_p = Y_p = 0;
    ALFA = 0.8;
    dostSilaVistr = 0;
    fin_enemy = false; 
    }
public naved ( )
    {
    setUp ( );
    }

};
