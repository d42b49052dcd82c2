/*
 * Chooses a body turn (setTurnRight) and a travel distance (setAhead) from own state and the
 * latest reading on one target. The public dvig runs five steps in a fixed order that share state
 * through fields. vragXY places the target in field coordinates, and energSleg watches own energy
 * drops to retune K and flip Vpered. snarSleg turns target energy drops of up to 3 into entries in
 * eight slots and moves them, svobDig scores six candidate paths against those slots, and the
 * three-argument dvig picks one.
 */
package serenity;

public class dvigen
{
/**
 * Both are zeroed at the start of each public dvig call, so a branch that sets only the turn
 * leaves setAhead at 0.
 */
public double setTurnRight, setAhead;
/**
 * Static, so every instance shares it; it scales own velocity when predicting own position, and it
 * starts at 1.
 */
static double K = 1;
boolean Vpered;

/**
 * Eight slots per array, with index 0 newest: each new entry shifts every slot up one and drops
 * slot 7, and snar_op marks which slots are live.
 */
boolean [] snar_op;
double [] snar_startVrem, snar_silaVistr;
double [] snar_mX, snar_mY;
double [] snar_vX, snar_vY;
double [] snar_sX, snar_sY;
double [] snar_ugS;
double [] snar_poiskX, snar_poiskY;
/**
 * Previous and current readings; each update moves _2 into _1 before storing the new value, so a
 * drop shows as a positive difference.
 */
double strelok_Energ_1, strelok_Energ_2;
double [] strelok_svobDvig;
/**
 * Target position in field coordinates, written by vragXY and read by snarSleg as each new entry's
 * origin.
 */
double mishen_X, mishen_Y;
double mishen_Energ_1, mishen_Energ_2;

/**
 * Turns for options 1-3 (H_) and 4-6 (B_), filled by svobDig and read by the three-argument dvig.
 */
double H_1, H_2, H_3;
double B_1, B_2, B_3;
double NomUg;
public void dvig(
                         double
                         getEnergy,
                         double
                         getX,
                         double
                         getTime,
                         double
                         getY,
                         double
                         getVelocity,
                         double
                         getHeading, 
                         double 
                         shir,
                         double 
                         width,
                         double 
                         height,
                         double  
                         sobRasst,
                         double  
                         sobUgol, 
                         double 
                         sobVrem,
                         double 
                         sobEnerg
                         )
    {
    setTurnRight = 0;
    setAhead = 0;
    // Order matters: snarSleg reads mishen_X/Y from vragXY, energSleg reads slot positions left by
    // the previous call's snarSleg, and the final dvig reads the scores from svobDig.
    vragXY(
           getX, 
           getY, 
           sobUgol, 
           sobRasst, 
           getHeading
           );
    energSleg(
              getX, 
              getY, 
              getEnergy, 
              sobRasst
              );
    snarSleg(
             sobUgol, 
             sobVrem, 
             sobEnerg, 
             sobRasst, 
             getX, 
             getY, 
             getVelocity, 
             getHeading, 
             width, 
             height, 
             getTime
             );
    svobDig( 
            sobRasst,
            sobUgol,
            getHeading,
            getX,
            getY,
            width,
            height,
            shir,
            getVelocity
            );
    dvig(
         sobUgol,
         getHeading,
         getVelocity
         );
    }
    void vragXY(
                double 
                getX,
                double 
                getY,
                double 
                sobUgol,
                double
                sobRasst,
                double 
                getHeading
                )
        {
        // The bearing is heading plus sobUgol in degrees clockwise from north, so sin gives x and
        // cos gives y; e.g. at 100,100 with heading 0, sobUgol 90 and distance 50, the target is
        // at 150,100.
        mishen_X = sobRasst*Math.sin((getHeading + sobUgol)*Math.PI/180)+getX;
        mishen_Y = sobRasst*Math.cos((getHeading + sobUgol)*Math.PI/180)+getY;
        }
    void energSleg(
                   double getX, 
                   double getY, 
                   double getEnergy, 
                   double sobRasst
                   )
        {
        double strelok_raznEn;
        // On the first call strelok_Energ_2 is still 0, so the difference is negative and nothing
        // triggers.
        strelok_Energ_1 = strelok_Energ_2;
        strelok_Energ_2 = getEnergy;
        strelok_raznEn = strelok_Energ_1 - strelok_Energ_2;
        // A drop over 3, or over 0.1 once energy is 8 or less, triggers the update; the live slot
        // whose tracked point is currently nearest own position is matched to it.
        if ( (strelok_raznEn > 3) || ((strelok_raznEn > 0.1) && (getEnergy <= 8)) ) 
            {
            double minX = 0, minY = 0;
            double nachX = 0, nachY =0;
            double minRasst = 0, Rasst = 0;
            int i, j;
            // The start minimum and its origin come from the highest open slot; with no open slot,
            // minRasst stays 0, no slot passes the test below and the origin stays 0,0.
            for(j=0; j<=7; j++)
                if(snar_op[j]==true)
                    {
                    minX = snar_sX[j];
                    minY = snar_sY[j];
                    nachX = snar_vX[j];
                    nachY = snar_vY[j];
                    minRasst = Math.sqrt( (getX - snar_sX[j])*(getX - snar_sX[j]) 
                    + (getY - snar_sY[j])*(getY - snar_sY[j]) );
                    }
            for(i=0; i<=7; i++)
                {
                Rasst = Math.sqrt( (getX - snar_sX[i])*(getX - snar_sX[i]) 
                + (getY - snar_sY[i])*(getY - snar_sY[i]) );
                if ((snar_op[i]==true) && (Rasst < minRasst)) 
                    {
                    minRasst = Rasst;
                    minX = snar_sX[i];
                    minY = snar_sY[i];
                    nachX = snar_vX[i];
                    nachY = snar_vY[i];
                    }
                }
            // Rr is the distance from the chosen slot's origin to own position, and Rd the
            // distance from that origin to the slot's tracked point; their ratio feeds K.
            double Rr = Math.sqrt( (getX - nachX)*(getX - nachX)
                                 + (getY - nachY)*(getY - nachY));
            double Rd = Math.sqrt( (minX - nachX)*(minX - nachX)
                                 + (minY - nachY)*(minY - nachY));
            // A zero in either skips the update, which covers the no-live-slot case where every
            // point is 0,0. Example: K=1, Rr=200 and Rd=100 give 0.7+0.6=1.3.
            if ((Rr != 0) && (Rd != 0)) 
                K = K*0.7 + 0.3*Rr/Rd;
            if (Vpered==true)
                Vpered=false;
            else                                          
                Vpered=true;
            }

        }
    void snarSleg(
                  double sobUgol, 
                  double 
                  sobVrem, 
                  double sobEnerg, 
                  double sobRasst, 
                  double getX, 
                  double getY, 
                  double getVelocity, 
                  double getHeading, 
                  double width, 
                  double height, 
                  double getTime
                 )
        {
        double T_ras, Rasst_1, Rasst_2, T_snar_1, T_snar_2;
        double DELTA_1, DELTA_2;
        double del_X, del_Y;
        // Same shift as the own-energy pair; the first call sees 0 minus energy and records
        // nothing.
        mishen_Energ_1 = mishen_Energ_2;
        mishen_Energ_2 = sobEnerg;
        double mishen_raznEn = mishen_Energ_1 - mishen_Energ_2;
        // A drop above 0 and up to 3 becomes a new entry with that drop as its power value; larger
        // drops are ignored.
        if ((mishen_raznEn > 0) && (mishen_raznEn <= 3)) 
            {
            int i;
            // The shift runs from the top down, so each slot copies its lower neighbour before
            // that neighbour is overwritten.
            for (i=7; i>=1; i--)
                {
                snar_op[i] = snar_op[i-1];
                snar_startVrem[i] = snar_startVrem[i-1];
                snar_silaVistr[i] = snar_silaVistr[i-1];
                snar_mX[i] = snar_mX[i-1];
                snar_mY[i] = snar_mY[i-1];
                snar_vX[i] = snar_vX[i-1];
                snar_vY[i] = snar_vY[i-1];
                snar_ugS[i] = snar_ugS[i-1];
                }
            snar_op[0] = true;
            snar_startVrem[0] = sobVrem;
            snar_silaVistr[0] = mishen_raznEn;
            // First time guess is distance over speed 20-3*power; e.g. distance 300 at power 2
            // gives 300/14, about 21.4.
            T_ras = sobRasst/(20-3*snar_silaVistr[0]);
            // Five passes refine T_ras, each keeping whichever of the two candidate times has the
            // smaller DELTA; distances are from the shooter at mishen_X/Y and own velocity is
            // scaled by K.
            for (i=1; i<=5; i++)
                {
                snar_mX[0] = getX +K * getVelocity * T_ras * Math.sin (getHeading*Math.PI/180);
                snar_mY[0] = getY +K * getVelocity * T_ras * Math.cos (getHeading*Math.PI/180);
                Rasst_1 = Math.sqrt((snar_mX[0] - mishen_X)*(snar_mX[0] - mishen_X)
                               + (snar_mY[0] - mishen_Y)*(snar_mY[0] - mishen_Y));
                T_snar_1 = Rasst_1/(20-3*snar_silaVistr[0]);
                DELTA_1 = T_snar_1 - T_ras;
                snar_mX[0] = getX +K * getVelocity * (T_ras-DELTA_1) * Math.sin (getHeading*Math.PI/180);
                snar_mY[0] = getY +K * getVelocity * (T_ras-DELTA_1) * Math.cos (getHeading*Math.PI/180);
                Rasst_2 = Math.sqrt((snar_mX[0] - mishen_X)*(snar_mX[0] - mishen_X)
                               + (snar_mY[0] - mishen_Y)*(snar_mY[0] - mishen_Y));
                T_snar_2 = Rasst_2/(20-3*snar_silaVistr[0]);
                DELTA_2 = T_snar_2 - T_ras;
                if (DELTA_1 < DELTA_2) 
                   T_ras = T_snar_1;
                else                  
                   T_ras = T_snar_2;
                }
            snar_mX[0] = getX+K * getVelocity * T_ras * Math.sin (getHeading*Math.PI/180);
            snar_mY[0] = getY+K * getVelocity * T_ras * Math.cos (getHeading*Math.PI/180);
            if (snar_mX[0] < 18) snar_mX[0]=18;
            else if (snar_mX[0] > width-18) snar_mX[0] = width-18;
            if (snar_mY[0] < 18) snar_mY[0]=18;
            else if (snar_mY[0] > height-18) snar_mY[0] = height-18;
            // The origin is the target's position now; snar_ugS points from it to the predicted
            // own position.
            snar_vX[0] = mishen_X;
            snar_vY[0] = mishen_Y;
            del_X = snar_mX[0] - snar_vX[0];
            del_Y = snar_mY[0] - snar_vY[0];
            // Degrees clockwise from north, matching the sin/cos convention.
            snar_ugS[0] = (180/Math.PI)*Math.atan2(del_X, del_Y);
            }
        int j;
        // Each live slot moves from its origin by speed times the time since startVrem, along
        // snar_ugS; e.g. power 1 moves 17 per unit, so 170 after 10. A slot closes once its point
        // reaches or passes any field edge.
        for(j=0; j<=7; j++)
            if(snar_op[j]==true)
            {                                 
            snar_sX[j] = snar_vX[j] + (20-3*snar_silaVistr[j])*(getTime-snar_startVrem[j])*Math.sin(snar_ugS[j]*Math.PI/180);
            snar_sY[j] = snar_vY[j] + (20-3*snar_silaVistr[j])*(getTime-snar_startVrem[j])*Math.cos(snar_ugS[j]*Math.PI/180);
            if ((snar_sX[j] >= width) || (snar_sX[j] <= 0)
              || (snar_sY[j] >= height) || (snar_sY[j] <= 0))
                snar_op[j]=false;
            }

        }
/**
 * Scores six candidate paths by simulating 24 steps of own motion, checking each step against the
 * live slots projected the same number of steps ahead.
 */
void svobDig(
             double sobRasst, 
             double sobUgol, 
             double
             getHeading,
             double getX, 
             double getY, 
             double width,
             double height, 
             double shir, 
             double getVelocity
             )
    {
    double nachPoisk = getHeading;
    double u=0.0;
    int m;
    // Only the sign of NomUg is used, so each offset is +10 or -10 degrees, and 0 counts as +;
    // H_* and B_* hold the turns for options 1-3 and 4-6.
    NomUg = normUg (sobUgol+90);
    if (NomUg == 0) NomUg = 1;
    H_1= NomUg*10 / Math.abs(NomUg);
    H_2=0.0;
    H_3= -NomUg*10 / Math.abs(NomUg);
    B_1= NomUg*10 / Math.abs(NomUg);
    B_2=0.0;
    B_3= -NomUg*10 / Math.abs(NomUg);
    // Options 4-6 add 180 to the same offsets, so they point behind; the final dvig drives them
    // with negative setAhead.
    for (m=1; m<=6;m++)
        { 
        if (m==1) 
            u=NomUg*10 / Math.abs(NomUg);
        if (m==2) 
            u=0.0;
        if (m==3) 
            u=-NomUg*10 / Math.abs(NomUg);
        if (m==4) 
            u=(NomUg*10 / Math.abs(NomUg))+180.0;
        if (m==5) 
            u=180.0;
        if (m==6) 
            u=(-NomUg*10 / Math.abs(NomUg))+180.0;
        strelok_svobDvig[m] = 0;
        double Uskor, V, Put, X, Y;
        double ugPoiska = normUg(nachPoisk+u);
        int p, j;
        Put = 0;
        // Options matching the current direction of motion start at |velocity|; the others start
        // at -|velocity| and must first reverse.
        if (getVelocity >= 0) 
            {
            if (m<=3) 
                V = Math.abs(getVelocity);
            else    
                V = -1*Math.abs(getVelocity);
            }
        else { if (m>3) 
                 V = Math.abs(getVelocity);
               else   
                 V = -1*Math.abs(getVelocity);
             }
        // Each step V grows by 2 while negative and by 1 otherwise, but only while it is below 8,
        // and Put sums V. Example from -8: V goes -6, -4, -2, 0, 1, so Put goes -6, -10, -12, -12,
        // -11.
        for (p=1;p <= 24; p++) 
            {
            if (V < 0) 
                Uskor=2;
            else         
                Uskor=1.0;
            if (V < 8.0) 
                V=V+Uskor;
            Put=Put+V;
            X = Put*Math.sin(ugPoiska*Math.PI/180)+getX;
            Y = Put*Math.cos(ugPoiska*Math.PI/180)+getY;
            // Each live slot's point moves p steps at its own speed from where snarSleg left it,
            // matching the simulated step count.
            for(j=7; j>=0; j--)
                { 
                if (snar_op[j]==true) 
                    {
                    snar_poiskX[j] = snar_sX[j] + (20-3*snar_silaVistr[j])
                                     *p  * Math.sin(snar_ugS[j]*Math.PI/180);
                    snar_poiskY[j] = snar_sY[j] + (20-3*snar_silaVistr[j])
                                     *p  * Math.cos(snar_ugS[j]*Math.PI/180);
                    }
                }
            // A step passes if the point is over 30 inside every wall and, for each live slot, the
            // projected point lies beyond shir on both the X and the Y axis. The score keeps Put
            // from the last passing step, or 0 if none pass.
            if (  (X < width -30) && (X >30)
               && (Y < height-30) && (Y>30)
               && ((snar_op[0]==false)||(snar_op[0]&&(  (snar_poiskX[0] > X+shir)||(snar_poiskX[0] < X-shir))&&((snar_poiskY[0] > Y+shir)||(snar_poiskY[0] < Y-shir)  )))
               && ((snar_op[1]==false)||(snar_op[1]&&(  (snar_poiskX[1] > X+shir)||(snar_poiskX[1] < X-shir))&&((snar_poiskY[1] > Y+shir)||(snar_poiskY[1] < Y-shir)  )))
               && ((snar_op[2]==false)||(snar_op[2]&&(  (snar_poiskX[2] > X+shir)||(snar_poiskX[2] < X-shir))&&((snar_poiskY[2] > Y+shir)||(snar_poiskY[2] < Y-shir)  )))
               && ((snar_op[3]==false)||(snar_op[3]&&(  (snar_poiskX[3] > X+shir)||(snar_poiskX[3] < X-shir))&&((snar_poiskY[3] > Y+shir)||(snar_poiskY[3] < Y-shir)  )))
               && ((snar_op[4]==false)||(snar_op[4]&&(  (snar_poiskX[4] > X+shir)||(snar_poiskX[4] < X-shir))&&((snar_poiskY[4] > Y+shir)||(snar_poiskY[4] < Y-shir)  )))
               && ((snar_op[5]==false)||(snar_op[5]&&(  (snar_poiskX[5] > X+shir)||(snar_poiskX[5] < X-shir))&&((snar_poiskY[5] > Y+shir)||(snar_poiskY[5] < Y-shir)  )))
               && ((snar_op[6]==false)||(snar_op[6]&&(  (snar_poiskX[6] > X+shir)||(snar_poiskX[6] < X-shir))&&((snar_poiskY[6] > Y+shir)||(snar_poiskY[6] < Y-shir)  )))
               && ((snar_op[7]==false)||(snar_op[7]&&(  (snar_poiskX[7] > X+shir)||(snar_poiskX[7] < X-shir))&&((snar_poiskY[7] > Y+shir)||(snar_poiskY[7] < Y-shir)  )))
                ) 
                 strelok_svobDvig[m] = Put;
            }
        }
    }
/**
 * With no live slot it turns by sobUgol+90 and leaves setAhead 0; otherwise it takes the
 * best-scoring option of the current direction set, with ties going to the lower option.
 */
void dvig(
                          double 
                          sobUgol,
                          double 
                          getHeading,
                          double 
                          getVelocity
                         )
        {
        if ( (snar_op[0]==false) && (snar_op[1]==false) && (snar_op[2]==false) && (snar_op[3]==false)
           &&(snar_op[4]==false) && (snar_op[5]==false) && (snar_op[6]==false) && (snar_op[7]==false)
           ) 
           {
           setTurnRight = normUg(sobUgol+90);
           }   
        else
            {
            if (Vpered == true) 
                {
                if ((strelok_svobDvig[1]>=strelok_svobDvig[2])&&(strelok_svobDvig[1]>=strelok_svobDvig[3]))
                    {
                    setTurnRight = H_1;
                    setAhead = strelok_svobDvig[1];
                    }
                else if (strelok_svobDvig[2]>=strelok_svobDvig[3])
                    {
                    setTurnRight = H_2;
                    setAhead = strelok_svobDvig[2];
                    }
                else {
                    setTurnRight = H_3;
                    setAhead = strelok_svobDvig[3];
                    }
                // Only options 1 and 4 are compared: if the first backward option scores above the
                // first forward one, the next call uses the backward set.
                if (strelok_svobDvig[1] < strelok_svobDvig[4])
                    Vpered = false;
                }
            else
                {
                if ((strelok_svobDvig[4]>= strelok_svobDvig[5])&&(strelok_svobDvig[4]>=strelok_svobDvig[6]))
                    {
                    setTurnRight = B_1;
                    setAhead = -1*strelok_svobDvig[4];
                    }
                else if (strelok_svobDvig[5]>= strelok_svobDvig[6]) 
                    {
                    setTurnRight = B_2;
                    setAhead = -1*strelok_svobDvig[5];
                    }
                else {
                    setTurnRight = B_3;
                    setAhead = -1*strelok_svobDvig[6];
                     }
                if (strelok_svobDvig[4] < strelok_svobDvig[1])
                    Vpered = true;
                }
            
            }
        }
/**
 * Applies at most one 360 correction each way; e.g. 200 becomes -160 and -190 becomes 170.
 */
double normUg(double Ug)
    { 
    if(Ug < -180) 
       Ug=Ug+360;
    if(Ug > 180) 
       Ug=Ug-360;
    return Ug;
    }

/**
 * Closes every slot and zeroes positions; startVrem and silaVistr are set to 1 rather than 0, so
 * every slot's speed formula gives 17.
 */
public void init ( )
    {
       int p, i;
       for(p=0; p<=7; p++)
          strelok_svobDvig[p]=0;
       for(i=0; i<=7; i++)
          {
          snar_op[i]=false;
          snar_sX[i]=0;
          snar_sY[i]=0;
          snar_startVrem[i]=1;
          snar_silaVistr[i]=1;
          snar_mX[i]=0;
          snar_mY[i]=0;
          snar_vX[i]=0;
          snar_vY[i]=0;
          snar_ugS[i]=0;
          snar_poiskX[i]=0;
          snar_poiskY[i]=0;
          }

    }
/**
 * Allocates the eight-slot arrays, which Java fills with false and 0; the constructor does not
 * call init, so slots hold power 0 until init runs.
 */
private final void setUp ( )
    {
    Vpered = true;
    snar_op = new boolean[8];
    snar_startVrem = new double[8];
    snar_silaVistr = new double[8];
    snar_mX = new double[8];
    snar_mY = new double[8];
    snar_vX = new double[8];
    snar_vY = new double[8];
    snar_sX = new double[8];
    snar_sY = new double[8];
    snar_ugS = new double[8];
    snar_poiskX = new double[8];
    snar_poiskY = new double[8];
    strelok_svobDvig  = new double[8];
    mishen_Energ_1 = mishen_Energ_2 = 0;
    }
public dvigen ( )
    {
    setUp ( );
    }
}
