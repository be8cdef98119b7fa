package com.i2.explore.jaguar.common.tool;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *   Serves to flatten a vector of vectors into a single enum.
 */
public class VectorOfVectorEnum implements Enumeration {

	/**
	 *   Create a vector of vector enum that takes an enumeration of vectors.
	 *   @param enumeration Enumeration of vectors
	 */
	public VectorOfVectorEnum(Enumeration enumeration) {
		_enumOfVector = enumeration;
		// The first element is fetched ahead, so _done already says whether any non-empty vector
		// exists. e.g. an enumeration of two empty vectors reports no elements.
		_done = !_enumOfVector.hasMoreElements();
		if (!_done) {
			nextVector();
			}
		}

	/**
	 *   Returns true if more elements in the enumeration.
	 */
	public boolean hasMoreElements() {
		return !_done;
		}

	/**
	 *   Returns the next element in the enumeration.
	 *   @throws NoSuchElementException thrown if next element isn't found.
	 */
	public Object nextElement() {
		if (_done) {
			throw new NoSuchElementException();
			}
		// The prefetched element is returned and the next one fetched, so hasMoreElements stays
		// accurate.
		Object e = _currElem;
		nextElem();
		return e;
		}

	/**
	 *   Moves on to the next non-empty vector and its first element.
	 */
	private void nextVector() {
		for (; ; ) {
			if (!_enumOfVector.hasMoreElements()) {
				_done = true;
				return;
				}
			// Every outer element must be a Vector, or the cast or size call throws. Empty vectors
			// are skipped.
			Vector vec = (Vector) _enumOfVector.nextElement();
			if (vec.size() > 0) {
				_currVector = vec.elements();
				// _currElem may be null when a vector holds null; the end is tracked by _done, not
				// by the element.
				_currElem = _currVector.nextElement();
				return;
				}
			}
		}

	/**
	 *   Moves on to the next element in the enumeration.
	 */
	private void nextElem() {
		if (!_currVector.hasMoreElements()) {
			nextVector();
			}
		else {
			_currElem = _currVector.nextElement();
			}
		}

	/**
	 *   The enumerator that contains the vector of the enumeration elements.
	 */
	private Enumeration _enumOfVector = null;

	/**
	 *   The enumerator of the current vector.
	 */
	private Enumeration _currVector = null;

	/**
	 *   The current element.
	 */
	private Object _currElem = null;

	/**
	 *   State of the enumeration traversal.
	 */
	private boolean _done;
	}
