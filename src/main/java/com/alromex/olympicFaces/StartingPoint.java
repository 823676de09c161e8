package com.alromex.olympicFaces;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class StartingPoint extends Activity
{
	/**
	 * imageIndex is the position of the next link to show, from 0 up to amountOfImages.
	 */
	private int amountOfImages, imageIndex = 0;
	private String nextImage;
	private String previousImage;	
	ArrayList<String> images = new ArrayList<String>();
	ArrayList<String> previousImages = new ArrayList<String>();
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // inflates the application
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        //instatiates buttons
        ImageButton previousButton = findViewById(R.id.ImageButton1);
        previousButton.setOnClickListener(previousListener);
        ImageButton nextButton = findViewById(R.id.ImageButton2);
        nextButton.setOnClickListener(nextListener);
        // Checks for url with available images, which are stored in an 
        // arrayList, also to see the amount  of images to show.
        getImages();
        // checks if amount of images have been set or not
        if(imageIndex == amountOfImages){
    		getImages();
    		imageIndex = 0;
    	}else{
    		//since the swap was already set, constantly swaps the 
    		//imageIndex to show the next and previous image..
    		previousImage = nextImage;
    		nextImage = images.get(imageIndex);
			//since swap was already set, this will set the image.
			displayImage(nextImage);
    		imageIndex++;
    	}
    }// calls next image and previous link
    private View.OnClickListener nextListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reaching the end only reloads and rewinds; the next image appears on the following
			// click.
			if(imageIndex == amountOfImages){
	    		getImages();
	    		imageIndex = 0;
	    	}else{
	    		//since the swap was already set, constantly swaps the 
	    		//imageIndex to show the next and previous image..
	    		previousImage = nextImage;
	    		nextImage = images.get(imageIndex);
				//since swap was already set, this will set the image.
	    		displayImage(nextImage);
				
	    		imageIndex++;
	    	}
		}
    };
	
    
    private View.OnClickListener previousListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// nothing to go back to before a second image was shown
			if(previousImage != null){
				displayImage(previousImage);
			}
		}
	};

    
	private void getImages(){//gets all of the image links and stores them in an arraylist
	
		try {
			// Create a URL for the desired page
	           URL url = new URL("http://faces.example/android/olympics/another.php?getImages"); 
	            BufferedReader in = new BufferedReader(
	                            new InputStreamReader(
	                            url.openStream()));           
	            // The list is only cleared after the stream opens, so a failed reload keeps the
	            // old links.
	            images.clear();
	            // reads value and seperates it with a "*"
	            String htmlText;
	           String[] data;
	            while ((htmlText = in.readLine()) != null) {
	            	data = htmlText.split("\\*");
	            	int count;
	            	try {
	            		// A line whose first field is not a number is skipped entirely, links
	            		// included.
	            		count = Integer.parseInt(data[0].trim());
	            	} catch (NumberFormatException e) {
	            		e.printStackTrace();
	            		continue;
	            	}
	            	// the count can not exceed the links actually present on the line
	            	amountOfImages = Math.max(0, Math.min(count, data.length - 1));
	            	for(int i = 1; i<=amountOfImages; i++){
	            		images.add(data[i]);
	            	}
	          }
	            // This replaces the per-line value with the total over all lines, so the index
	            // bound matches the list.
	            amountOfImages = images.size();
	            in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void displayImage(String link){
		ImageView image = findViewById(R.id.ImageView);
 
	       URL newurl = null;
	       Bitmap myImage = null;
	            try {
	                    newurl = new URL(link);
	            } catch (MalformedURLException e) {
	                    e.printStackTrace();
	                    return;
	            }
	            try {
	                    myImage = BitmapFactory.decodeStream(newurl.openConnection() .getInputStream());
	            } catch (IOException e) {
	                    e.printStackTrace();
	            }
	           // A failed download leaves myImage null, which empties the view.
	           image.setImageBitmap(myImage);

	}
}
