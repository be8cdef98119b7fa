/*
 * Collects classes that match the search options while visiting a class tree, then on request
 * copies them to an array and sorts it by sort label. The sort uses a collator for the given
 * locale at secondary strength. The sorted array is built once and then returned on every later
 * call.
 */
package com.i2.explore.jaguar.xdapiimp;

import com.i2.explore.xdapi.XDClassSearchOptions;
import com.i2.explore.xdapi.XDException;

import java.text.Collator;
import java.util.Locale;
import java.util.Vector;

class QSortVisitor implements APITreeVisitor
{
  public QSortVisitor(XDClassSearchOptionsImp options,Locale currLocale)
  {
    _options = options;
    _list = new Vector();
    _collator = Collator.getInstance(currLocale);
    //set the strength to Secondary so case differences are ignored
    _collator.setStrength(Collator.SECONDARY);
  }

  /**
   * A match check that throws just skips that node; the method always returns true.
   */
  public boolean visit(XDClassImp node)
  {
    try
    {
      if(_options.isMatch(node))
      {
        _list.addElement(node);
      }
    }
    catch(XDException e)
    {
    }
    return true;
  }

  /**
   * In-place quicksort of a[lo0..hi0] inclusive, pivoting on the label of the middle element; for
   * lo0=0 and hi0=4 the pivot is a[2].
   */
  void QuickSort(XDClassImp a[],int lo0, int hi0)
  throws XDException
  {
      int lo = lo0;
      int hi = hi0;
      XDClassImp mid;

      if ( hi0 > lo0)
      {
          mid = a[ ( lo0 + hi0 ) / 2 ];
          while( lo <= hi )
          {
              String midval = _options.getLabelForSort(mid);
              for(;;)
              {
                  // The bound checks stop each scan at the ends of the range even when every label
                  // sorts on one side of the pivot.
                  if(lo >= hi0)
                      break;
                  if(_collator.compare(_options.getLabelForSort(a[lo]),midval) < 0)
                  {
                      lo++;
                  }
                  else
                  {
                      break;
                  }
              }
              for(;;)
              {
                  if(hi <= lo0)
                      break;
                  if(_collator.compare( _options.getLabelForSort(a[hi]), midval) > 0)
                  {
                      --hi;
                  }
                  else
                  {
                      break;
                  }
              }

              // Swapping then stepping both ends past the pair guarantees progress, so the outer
              // loop ends once lo passes hi.
              if( lo <= hi )
              {
                  swap(a,lo,hi);
                  ++lo;
                  --hi;
              }
          }
          if( lo0 < hi )
              QuickSort( a, lo0, hi );
          if( lo < hi0 )
              QuickSort( a, lo, hi0 );

      }
  }

  private void swap(XDClassImp a[], int i, int j)
  {
      XDClassImp T;
      T = a[i]; a[i] = a[j]; a[j] = T;
  }

  public XDClassImp[] getSortedArray()
  {
      // Built only on the first call; nodes visited after that are not added to the returned
      // array.
      if(_sortedArray == null)
      {
          _sortedArray = new XDClassImp[_list.size()];
          _list.copyInto(_sortedArray);
          try
          {
            // With SortByENC.NONE the array keeps visit order.
            if(_options.getSortBy() != XDClassSearchOptions.SortByENC.NONE)
            {
              QuickSort(_sortedArray,0,_sortedArray.length - 1);
            }
          }catch(XDException e){}
      }
      return _sortedArray;
  }

  private Vector _list = null;
  private XDClassImp[] _sortedArray = null;
  private XDClassSearchOptionsImp _options = null;
  private Collator _collator = null;
}
