/*
 * Ends the whole application process with System.exit(0) as soon as this activity is created.
 */
package com.beldetia.coffeemania;

import android.app.Activity;
import android.os.Bundle;

public class Restart extends Activity
{
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.exit(0);
    }
}
