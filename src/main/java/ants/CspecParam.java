/*
 * Holds one species' tunable behaviour settings, where each instance field starts at its matching
 * class constant and the MAX_ constants sit beside those defaults. The grid's decay step reads
 * pheroDecay for each species, scaling every cell's pheromone level by (1-pheroDecay) and rounding
 * the result.
 */
package ants;

// species parameters
public class CspecParam
{
	// defaults and limits for all parameters
	static final int RETURN_FOLLOW=0;
	/**
	 * RETURN_FOLLOW and RETURN_SUN are the two returnMode values, and the default RETURN_MODE of 1
	 * equals RETURN_SUN.
	 */
	static final int RETURN_SUN=1;
	static final float SPEED=0.5f;
	static final float MAX_SPEED=1.0f;
	static final int ENDURANCE=500;
	static final int MAX_ENDURANCE=1000;
  	static final int RETURN_MODE=1;
  	static final int EYE_DIST=1;
	static final int MAX_EYE_DIST=3;
	/**
	 * Angles are kept in radians, so 45 degrees is stored as about 0.785.
	 */
	static final float EYE_ANGLE=(float)Math.toRadians(45);
	static final float MAX_EYE_ANGLE=(float)Math.toRadians(180);
	static final float RAND_MOVE_FREQ=0.25f;
	static final float MAX_RAND_MOVE_FREQ=1.0f;
	static final float RAND_MOVE_ANG=(float)Math.toRadians(30);
	static final float PHERO_DROP=5;
	static final float MAX_PHERO_DROP=10;
	/**
	 * At 0.0 the grid's decay leaves levels unchanged, since 40*(1-0)=40, while at 0.25 a level of
	 * 40 becomes 30.
	 */
	static final float PHERO_DECAY=0.0f;
	static final float MAX_PHERO_DECAY=1.0f;
	static final float EXPLORE_PROP=2;
	static final float MAX_EXPLORE_PROP=10;
	static final float BACKHOME_PROP=3;
	static final float MAX_BACKHOME_PROP=10;
	static final int PHERO_THRESHOLD=50;
	static final int MAX_PHERO_THRESHOLD=200;
	static final int  PHERO_NONLIN=2;

	float speed=SPEED;
	int endurance=ENDURANCE;
	int returnMode=RETURN_MODE;
	int eyeDist=EYE_DIST;
	float eyeAngle=EYE_ANGLE;
	float randMoveFreq=RAND_MOVE_FREQ;
	float pheroDrop=PHERO_DROP;
	float pheroDecay=PHERO_DECAY;
	float exploreProp=EXPLORE_PROP;
	float backHomeProp=BACKHOME_PROP;
	int pheroThreshold=PHERO_THRESHOLD;
	int pheroNonLin = PHERO_NONLIN;
  	int harvest=0;

  	// constructor
  	public CspecParam(){}

}
