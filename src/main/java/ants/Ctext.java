/*
 * Builds a fixed 32-entry table of interface labels in the chosen language. The constructor fills
 * every slot once, and callers read labels by index, so both language branches must keep the same
 * meaning for each index.
 */
package ants;

// interface texts in French and English
public class Ctext
{

	String Txt[];

  	public Ctext(int lang)
  	{
	   	// The size of 32 covers indices 0 to 31, so adding a label means growing this array and
	   	// filling the new slot in both branches.
	   	Txt=new String[32];
	  	switch(lang)
	 	{
		  	// Only FRENCH is matched here; ENGLISH and any other value fall through to the default
		  	// branch.
		  	case Claunch.FRENCH:
		  	//controls of ui frame
		  	Txt[0]="Pas";
		  	Txt[1]="esp. 1";
		  	Txt[2]="esp. 2";
		  	Txt[3]="esp. 3";
		  	Txt[4]="esp. 4";
		  	Txt[5]="Nid";
		  	Txt[6]="Ressource";
		  	Txt[7]="Vitesse";
		  	Txt[8]="Endur.";
		  	Txt[9]="Dist. vue";
		  	Txt[10]="Dep. phéro.";
		  	Txt[11]="Suiv. phéro.";
		  	Txt[12]="Soleil";
		  	Txt[13]="Freq. aléa";
		  	Txt[14]="Modif.";
		  	Txt[15]="Nouv.";
		  	Txt[16]="Aff. phéro.";
			Txt[17]="Explor.";
		  	Txt[18]="Rentre";
		  	Txt[19]="Evap.";
		  	Txt[20]="vites. +";
	      		Txt[21]="vites. -";
		  	// This label begins with a space so it can be appended directly after another text.
		  	Txt[22]=" [-] pour infini";
		  	Txt[23]="Simple";
		  	Txt[24]="2 espèces";
		  	Txt[25]="3 espèces";
		  	Txt[26]="4 esp. identiques";
			Txt[27]="4 esp. différentes";
		  	Txt[28]="2 ressources";
		  	Txt[29]="3 ressources";
		  	Txt[30]="Pont";
		  	// This text is wrapped in newlines so it reads as a separate block when joined with
		  	// other text.
		  	Txt[31]="\nRecueil de ressources chez les fourmis "+"\n\n";
			// Without this break the French labels would be overwritten by the English ones.
			break;
		  	default:
		  	Txt[0]="Step";
		  	Txt[1]="spec. 1";
		  	Txt[2]="spec. 2";
		  	Txt[3]="spec. 3";
		  	Txt[4]="spec. 4";
		  	Txt[5]="Nest";
		  	Txt[6]="Resource";
		  	Txt[7]="Speed";
		  	Txt[8]="Endur.";
		  	Txt[9]="Eyesight";
		  	Txt[10]="Drop phéro.";
		  	Txt[11]="Follow phéro.";
		  	Txt[12]="Sun";
		  	Txt[13]="Freq. rand.";
		  	Txt[14]="Modif.";
		  	Txt[15]="New";
		  	Txt[16]="Disp. phéro.";
			Txt[17]="Explor.";
		  	Txt[18]="Return";
		  	Txt[19]="Decay";
		  	Txt[20]="speed +";
  			Txt[21]="speed -";
		  	Txt[22]=" [-] for infinite";
		  	Txt[23]="Simple";
		  	Txt[24]="2 species";
		  	Txt[25]="3 species";
		  	Txt[26]="4 identical spec. ";
		  	Txt[27]="4 different spec.";
		  	Txt[28]="2 resources";
		  	Txt[29]="3 resources";
		  	Txt[30]="Bridge";
		  	Txt[31]="\nAnts Foraging "+"\n\n";
	 	}
	}
}
